/*
 * Reacts to a change on the province wheel by rebuilding both lower wheels in turn: the city list
 * for the chosen province, then the county list for the first city of that new list. Both wheels
 * get fresh adapters and go back to index 0, so province, city and county stay consistent.
 */
package unnamed;

import com.peldetra.entity.CityInfo;
import com.peldetra.view.WheelView;
import com.peldetra.view.WheelView.OnWheelChangedListener;
import com.peldetra.view.WheelViewAddresChoose;
import com.peldetra.view.WheelViewAddresChoose$WheelAddresAdapter;

/**
 * 	省份选择 变化 事件监听实现
 *
 */
public final class AddressProvinceChangeListener implements OnWheelChangedListener {
	
	// 地址选择，外部类 WheelViewAddresChoose
	private final WheelViewAddresChoose choose;
	
	public AddressProvinceChangeListener(WheelViewAddresChoose choose) {
		this.choose = choose;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		CityInfo cityInfo = (CityInfo) WheelViewAddresChoose.getProvinceList(choose).get(newValue);
		if (cityInfo != null) {
			// The city list comes from the same manager call used for counties, keyed by the
			// province's code.
			WheelViewAddresChoose.setCityList(choose, WheelViewAddresChoose.getCityInfoManager(choose).getCountyList(cityInfo.getCurrentCode()));
			WheelViewAddresChoose.getWheelCity(choose).setAdapter(new WheelViewAddresChoose$WheelAddresAdapter(
					choose,WheelViewAddresChoose.getCityList(choose)));
			WheelViewAddresChoose.getWheelCity(choose).setCurrentItem(0);
			// Falls back to "-1" when the new city list is null or empty, so the county lookup
			// still gets a code instead of failing on get(0).
			String code = "-1";
			if ((WheelViewAddresChoose.getCityList(choose) != null) && WheelViewAddresChoose.getCityList(choose).size() > 0) {
				code = ((CityInfo) WheelViewAddresChoose.getCityList(choose).get(0)).getCurrentCode();
			}
			WheelViewAddresChoose.setCountyList(choose, WheelViewAddresChoose.getCityInfoManager(choose).getCountyList(code));
			WheelViewAddresChoose.getWheelCounty(choose).setAdapter(new WheelViewAddresChoose$WheelAddresAdapter(
					choose,WheelViewAddresChoose.getCountyList(choose))); 
			WheelViewAddresChoose.getWheelCounty(choose).setCurrentItem(0);
		}
	}

}
