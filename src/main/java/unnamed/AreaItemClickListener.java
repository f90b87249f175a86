/*
 * Handles a tap in the area popup. It takes the cached area at the tapped position as the
 * selection, shows its name, stores its code in the shared city-area cache, closes the popup and
 * reloads the merchants from the first page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.sys.CacheUtil;

/**
 * 选择区域
 * 
 */
public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantListActivity activity;

    public AreaItemClickListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The position indexes CacheUtil.listAreaData directly, so the popup's adapter must show
        // that same cached list in the same order.
        MerchantScreenPopData item = CacheUtil.listAreaData
                .get(position);
        activity.selectedArea = item;
        activity.areaText.setText(activity.selectedArea.getName());
        CacheUtil.cityArea.setArea_current_code(activity.selectedArea
                .getArea_current_code());
        activity.areaPopup.dismissPopupWindow();
        // Resetting the page index and setting refreshMode 0, which MerchantListLoadCallback
        // treats as a replace, keeps the new area's results from being appended after the old
        // ones.
        activity.pageIndex = 0;
        activity.refreshMode = 0;
        MerchantListActivity.reloadMerchants(activity);
    }
}
