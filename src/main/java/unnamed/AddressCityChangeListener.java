/*
 * Reacts to a change on the city wheel by loading the county list for the chosen city's code,
 * putting that list on the county wheel through a new adapter, and moving that wheel back to its
 * first item.
 */
package unnamed;

import com.peldetra.entity.CityInfo;
import com.peldetra.view.WheelView;
import com.peldetra.view.WheelView.OnWheelChangedListener;
import com.peldetra.view.WheelViewAddresChoose;
import com.peldetra.view.WheelViewAddresChoose$WheelAddresAdapter;

/**
 * 	城市 选择 的滚动 事件实现
 *
 */
public final class AddressCityChangeListener implements OnWheelChangedListener {
	
	// 地址选择，外部类 WheelViewAddresChoose
	private final WheelViewAddresChoose choose;
	
	public AddressCityChangeListener(WheelViewAddresChoose choose) {
		this.choose = choose;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The new index is looked up in the chooser's current city list, so that list must be the
		// one shown by the city wheel's adapter.
		CityInfo cityInfo = (CityInfo) WheelViewAddresChoose.getCityList(choose).get(newValue);
		if (cityInfo != null) {
			WheelViewAddresChoose.setCountyList(choose, WheelViewAddresChoose.getCityInfoManager(choose).getCountyList(cityInfo.getCurrentCode()));
			WheelViewAddresChoose.getWheelCounty(choose).setAdapter(new WheelViewAddresChoose$WheelAddresAdapter(
					choose,WheelViewAddresChoose.getCountyList(choose)));
			// Resetting to 0 keeps the county wheel from holding an index taken from the old list,
			// which may be longer than the new one.
			WheelViewAddresChoose.getWheelCounty(choose).setCurrentItem(0);
		}
	}

}
