/*
 * Builds the city list data: it prepends a located-city entry, a blank spacer and an all-cities
 * header, then groups every entry by sort key into names, first positions and per-key lists stored
 * on the activity. When done it sends message 1 to the activity's handler, which is the message
 * CityListHandler answers by building the adapter.
 */
package unnamed;

import com.peldetra.entity.CityInfo;
import com.peldetra.page.CityListActivity;
import com.peldetra.sys.CacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CityListLoader implements Runnable {
    final CityListActivity activity;

    private CityListLoader(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    public CityListLoader(CityListActivity paramCityListActivity, byte b) {
        this(paramCityListActivity);
    }

    @Override
    public final void run() {

        CityInfo cityInfo = new CityInfo();

        // Without a location the first row gets a fixed unknown label; with one, the matching city
        // record is used, or else a bare entry named after the located city.
        if (CacheUtil.locationInfo == null) {
            cityInfo.setCurrentName("未知");
            cityInfo.setPyName("");
        } else {
            CityInfo info = CityListActivity.getCityInfoManager(this.activity).getCityInfoByCityName(CacheUtil.locationInfo.getCityName());

            if (info != null) {
                cityInfo = info;
            } else {
                cityInfo.setCurrentName(CacheUtil.locationInfo.getCityName());
            }
        }

        cityInfo.setSortKey("定位");
        // Positions 0 to 2 are fixed: located city, a blank spacer with an empty sort key, then
        // the all-cities header.
        CityListActivity.getCityInfoList(this.activity).add(0, cityInfo);

        CityInfo cityInfo1 = new CityInfo();

        cityInfo1.setCurrentName("");
        cityInfo1.setPyName("");
        cityInfo1.setSortKey("");
        CityListActivity.getCityInfoList(this.activity).add(1, cityInfo1);

        CityInfo cityInfo2 = new CityInfo();

        cityInfo2.setCurrentName("全部城市");
        cityInfo2.setPyName("");
        cityInfo2.setSortKey("全部");
        CityListActivity.getCityInfoList(this.activity).add(2, cityInfo2);

        ArrayList<Integer> cityIds = new ArrayList<Integer>();
        List<CityInfo> cityInfos = null;
        HashMap<String, List<CityInfo>> cityGroups = new HashMap<String, List<CityInfo>>();
        HashMap<String, Integer> sectionIndexes = new HashMap<String, Integer>();

        // Fresh collections replace any from an earlier run before grouping starts.
        CityListActivity.setCityNames(this.activity, new ArrayList<String>());

        CityListActivity.setCityIds(this.activity, cityIds);
        CityListActivity.setSectionIndexes(this.activity, sectionIndexes);
        CityListActivity.setCityGroups(this.activity, cityGroups);

        // Group cities by sort key, remembering the first position of each key
        for (int i = 0; i < CityListActivity.getCityInfoList(this.activity).size(); i++) {

            CityInfo info = CityListActivity.getCityInfoList(this.activity).get(i);

            // An entry whose key was already seen joins the group opened most recently, so groups
            // come out right only when equal keys sit next to each other. For the three fixed rows
            // followed by keys A, A, B, cityIds becomes 0, 1, 2, 3, 5, A maps to 3 and A's group
            // holds two entries.
            if (CityListActivity.getCityNames(this.activity).contains(info.getSortKey())) {

                if (cityInfos != null) {
                    cityInfos.add(info);
                }

            } else {
                CityListActivity.getCityNames(this.activity).add(info.getSortKey());
                CityListActivity.getCityIds(this.activity).add(i);
                CityListActivity.getSectionIndexes(this.activity).put(info.getSortKey(), i);
                cityInfos = new ArrayList<CityInfo>();
                cityInfos.add(info);
                CityListActivity.getCityGroups(this.activity).put(info.getSortKey(), cityInfos);
            }
        }

        this.activity.handler.sendEmptyMessage(1);
    }
}
