/*
 * Handles a tap in the city list: it ignores repeated taps, closed cities and entries without a
 * code, stores the chosen code in preferences, and, when the city differs from the cached one,
 * resets the cached city area and rebuilds the county list. It then either opens the main tabs or
 * returns a result code telling the caller whether the city changed.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.app.SystemApplication;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.dto.CityArea;
import com.peldetra.page.CityListActivity;
import com.peldetra.page.MainTabHost;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;

public final class CityItemClickListener implements
        AdapterView.OnItemClickListener {
    final CityListActivity owner;

    CityItemClickListener(CityListActivity paramCityListActivity) {
        this.owner = paramCityListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        // Taps within 500 ms of the last click are dropped; the timestamp lives in an app-wide
        // field shared with other listeners.
        if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L)
            return;
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();

        // 11 is returned when the city stays the same; a change sets -1, the value of RESULT_OK.
        int resultCode = 11;

        CityInfo cityInfo = CityListActivity.getAdapter(
                this.owner).getItem(paramInt);

        if ((cityInfo == null) || (TextUtils.isEmpty(cityInfo.getCurrentCode()))) {
            return;
        }

        // An isOpen of "0" marks a city that cannot be chosen, so the tap is ignored.
        if (cityInfo.getIsOpen().equals("0")) {
            return;
        }

        PreferencesUtils.putString(this.owner, "current_city_code",
                cityInfo.getCurrentCode());

        boolean flag;
        if ((CacheUtil.cityArea == null)
                || (!cityInfo.getCurrentCode().equals(
                CacheUtil.cityArea.getCity_current_code()))) {

            CityArea cityArea = new CityArea();
            cityArea.setCity_current_code(cityInfo.getCurrentCode());
            cityArea.setCity_current_name(cityInfo.getCurrentName());

            flag = true;
            resultCode = -1;

            // A newly chosen city starts with no area selected.
            cityArea.setArea_current_code("");
            cityArea.setArea_current_name("");
            CacheUtil.cityArea = cityArea;

            CacheUtil.listCountyInfo = CityListActivity.getCityInfoManager(this.owner).getCountyInfoList(CacheUtil.cityArea.getCity_current_code());

            CityInfo areaCityInfo = new CityInfo();
            areaCityInfo.setCurrentName("全部区县");
            areaCityInfo.setCurrentCode("");
            // A leading entry with an empty code stands for all districts of the city.
            CacheUtil.listCountyInfo.add(0, areaCityInfo);
        } else {
            flag = false;
        }

        if (this.owner.getIntent().getBooleanExtra("chooseCity", false)) {
            MerchantListActivity.isFinish = true;
            this.owner.startActivity(new Intent(this.owner, MainTabHost.class));
        } else {
            this.owner.setResult(resultCode);
            // isFinish is true only when the cached city was replaced above.
            MerchantListActivity.isFinish = flag;
        }

        this.owner.finish();
    }
}
