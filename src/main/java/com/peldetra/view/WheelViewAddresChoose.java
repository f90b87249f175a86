/*
 * Drives three linked address wheels (province, city and county) inside a supplied view, filled
 * from a CityInfoManager. initAddresData must run first. It loads all provinces, fetches cities
 * with the selected province's code and counties with the selected city's code, and binds each
 * list to its wheel through an adapter. It then registers change listeners on the province and
 * city wheels; those listeners get this instance and reach its lists, manager and wheels through
 * the static accessors. getCityInfo and getCityCode read the wheels that initAddresData sets.
 */
package com.peldetra.view;

import android.text.TextUtils;
import android.view.View;

import com.peldetra.R;
import com.peldetra.entity.CityInfo;
import com.peldetra.manager.CityInfoManager;

import java.util.ArrayList;

import unnamed.AddressCityChangeListener;
import unnamed.AddressProvinceChangeListener;

/** 省市县三级联动选框选择控件
 */
public class WheelViewAddresChoose  {

	private ArrayList<CityInfo> provinceList = new ArrayList<CityInfo>();
	private ArrayList<CityInfo> cityList = new ArrayList<CityInfo>();
	private ArrayList<CityInfo>countyList = new ArrayList<CityInfo>();
	/**
	 * Read only when initAddresData sets WheelView.TEXT_SIZE to screenheight / 110 * 3, so it must
	 * be set before that call; the integer division makes both 880 and 900 give 24.
	 */
	public int screenheight;
	
	/** UI */
	private View view;
	private WheelView wheelProvince;
	private WheelView wheelCity;
	private WheelView wheelCounty;
	
	/**
	 * Passed as the flag to getItem in getCityInfo; the adapter ignores it and returns full names.
	 */
	Boolean selectedFlag=false;
	private CityInfoManager cityInfoManager;

	/** 供联动监听器访问的方法 */
	public static ArrayList getProvinceList(WheelViewAddresChoose choose) {
		return choose.provinceList;
	}

	/**
	 * Stores the list and returns that same list, so the call can be used as a value.
	 */
	public static ArrayList setCityList(WheelViewAddresChoose choose, ArrayList list) {
		choose.cityList = list;
		return list;
	}

	public static CityInfoManager getCityInfoManager(WheelViewAddresChoose choose) {
		return choose.cityInfoManager;
	}

	public static ArrayList setCountyList(WheelViewAddresChoose choose, ArrayList list) {
		choose.countyList = list;
		return list;
	}

	public static ArrayList getCityList(WheelViewAddresChoose choose) {
		return choose.cityList;
	}

	public static WheelView getWheelCity(WheelViewAddresChoose choose) {
		return choose.wheelCity;
	}

	public static ArrayList getCountyList(WheelViewAddresChoose choose) {
		return choose.countyList;
	}

	public static WheelView getWheelCounty(WheelViewAddresChoose choose) {
		return choose.wheelCounty;
	}

	/**
	 * The view must contain wheels with the ids id_province, id_city and id_district; they are
	 * looked up only in initAddresData.
	 */
	public WheelViewAddresChoose(View view,CityInfoManager cityInfoManager) {
		this.view = view;
		this.cityInfoManager=cityInfoManager;
		setView(view);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/** 给地址三级联动控件定位到初始值 */
	public void initAddresData( String defaultProvince, String defaultCity,
			String defaultDiatrict) {
		// Each position stays 0, the first entry, when its default name is empty or not found.
		int provinceDefault = 0;
		int cityDefault = 0;
		int districtDefault = 0;
		// 设置省Wheel控件的内容和默认选项
		
		// 所有省
		provinceList = cityInfoManager.getAllProvince();
		if (!TextUtils.isEmpty(defaultProvince)) {
			provinceDefault = indexOfName(provinceList, defaultProvince);
		}

		wheelProvince = (WheelView) view.findViewById(R.id.id_province);
		wheelProvince.setAdapter(new WheelViewAddresChoose$WheelAddresAdapter(this, provinceList));
		wheelProvince.setCurrentItem(provinceDefault);
		wheelProvince.setOnShowSelectedListener(new WheelViewAddresChoose$ShowTextListener(this));

		// Skips the city lookup when the province list is empty; cityList then keeps its previous
		// contents, which are empty on the first call.
		if (provinceList.size() > provinceDefault) {
			// An index of -1 falls back to the first province, and a null entry passes "-1" as the
			// code to getCountyList.
			String provinceCode = provinceList.get(provinceDefault==-1?0:provinceDefault) == null ? "-1" : provinceList.get(provinceDefault==-1?0:provinceDefault).getCurrentCode();
			// 设置市内容和默认选项，和省一致
			cityList = cityInfoManager.getCountyList(provinceCode);

			if (!TextUtils.isEmpty(defaultCity)) {
				cityDefault = indexOfName(cityList, defaultCity);
			}
		}

		wheelCity = (WheelView) view.findViewById(R.id.id_city);
		wheelCity.setAdapter(new WheelViewAddresChoose$WheelAddresAdapter(this, cityList));
		wheelCity.setCurrentItem(cityDefault);
		wheelCity.setOnShowSelectedListener(new WheelViewAddresChoose$ShowTextListener(this));


		// Counties come from the same getCountyList call as the cities, this time given the
		// selected city's code.
		if (cityList.size() > cityDefault) {
			String cityCode = cityList.get(cityDefault==-1?0:cityDefault) == null ? "-1" : cityList
					.get(cityDefault==-1?0:cityDefault).getCurrentCode();
			// 设置县内容和默认选项，和市一致
			countyList = cityInfoManager.getCountyList(cityCode);

			if (!TextUtils.isEmpty(defaultDiatrict)) {
				districtDefault = indexOfName(countyList, defaultDiatrict);
			} else {
				districtDefault = 0;
			}
		}

		wheelCounty = (WheelView) view.findViewById(R.id.id_district);
		wheelCounty.setAdapter(new WheelViewAddresChoose$WheelAddresAdapter(this, countyList));
		wheelCounty.setCurrentItem(districtDefault);
		wheelCounty.setOnShowSelectedListener(new WheelViewAddresChoose$ShowTextListener(this));
		

		// 设置省市联动
		AddressProvinceChangeListener provinceChangepListener= new AddressProvinceChangeListener(this);
		
		AddressCityChangeListener cityChanggeListener= new AddressCityChangeListener(this);
		
		// Only the province and city wheels get change listeners, because nothing depends on the
		// county wheel.
		wheelProvince.addChangingListener(provinceChangepListener);
		wheelCity.addChangingListener(cityChanggeListener);
		
		//设置控件字体大小
		WheelView.TEXT_SIZE = screenheight / 110 * 3;

		WheelView.TEXT_SIZE = screenheight / 110 * 3;
		
		WheelView.TEXT_SIZE = screenheight / 110 * 3;
		


	}


	/**
	 * Returns the first exact name match. Returns 0, the first entry, for a null list or a name
	 * that is not present.
	 */
	private static int indexOfName(ArrayList<CityInfo> arrayList, String name) {
		if (arrayList != null) {
			int size = arrayList.size();
			for (int i = 0; i < size; i++) {
				CityInfo model = arrayList.get(i);
				// Uses equals, so a match must be exact in case and whitespace.
				if (model.getCurrentName().equals(name)) {
					return i;
				}
			}
			return 0;
		} else {
			return 0;
		}

	}
	
	public String getCityInfo(){
		// Joins the three trimmed full names with single spaces, giving "A B C". An empty county
		// wheel contributes "", which leaves "A B " with a trailing space.
		String cityInfo			   =    new StringBuffer().append(wheelProvince.getAdapter().getItem(wheelProvince.getCurrentItem(),selectedFlag).trim()).append(" ").
			     append(wheelCity.getAdapter().getItem(wheelCity.getCurrentItem(),selectedFlag).trim()).append(" ").
			     append(wheelCounty.getAdapter().getItem(wheelCounty.getCurrentItem(),selectedFlag).trim()).toString();
		return cityInfo;
	}
	
	/**前面内有一个获取区域名称的方法，这个地方的是获取对应的区域code*/
	public String getCityCode(){
		// The casts rely on the adapters installed by initAddresData.
		String countyCode=((WheelViewAddresChoose$WheelAddresAdapter)wheelCounty.getAdapter()).getAreaCode(wheelCounty.getCurrentItem());
		String cityCode = ((WheelViewAddresChoose$WheelAddresAdapter)wheelCity.getAdapter()).getAreaCode(wheelCity.getCurrentItem());
		String provinceCode = ((WheelViewAddresChoose$WheelAddresAdapter)wheelProvince.getAdapter()).getAreaCode(wheelProvince.getCurrentItem());
		// Returns the most specific non-empty code: county, else city, else province, else "". For
		// example, an empty county list yields the city code.
		if (!TextUtils.isEmpty(countyCode)) {
			return countyCode;
		} else if (!TextUtils.isEmpty(cityCode)) {
			return cityCode;
		} else if (!TextUtils.isEmpty(provinceCode)) {
			return provinceCode;
		} else {
			return "";
		}
	}
}
