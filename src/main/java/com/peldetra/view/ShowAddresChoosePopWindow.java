/*
 * Shows an address wheel picker in a popup at the bottom of the screen. show() inflates the layout
 * and builds the wheel from the given manager, seeded with the province, city and area. It wires
 * cancel to a dismiss listener and confirm to a listener that carries the caller's onTextShow
 * callback, then displays the popup. The static getters let those listener classes reach the
 * private wheel and popup factory. dismiss() does nothing until show() has set mPop.
 */
package com.peldetra.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.utils.ScreenInfo;

import unnamed.AddressPopupConfirmListener;
import unnamed.AddressPopupDismissListener;

public class ShowAddresChoosePopWindow {

	private WheelViewAddresChoose cv;
	private TextView cancel;
	private TextView confirm;

	private PopupWindowFactory mPop;

	public void show(Context context, View view, CityInfoManager manager,
			String province, String city, String area,
			onTextShow listener) {

		mPop = new PopupWindowFactory();
		View layout = LayoutInflater.from(context).inflate(
				R.layout.wheel_view_pop, null);
		// The context is cast to Activity, so passing any other Context throws ClassCastException.
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);
		cv = new WheelViewAddresChoose(layout,manager);
		cv.screenheight = screenInfo.getHeight();
		cv.initAddresData(province, city, area);

		cancel = (TextView) layout.findViewById(R.id.wheel_bt_cancel);
		cancel.setOnClickListener(new AddressPopupDismissListener(this));

		confirm = (TextView) layout.findViewById(R.id.wheel_bt_confirm);

		confirm.setOnClickListener(new AddressPopupConfirmListener(this,
				listener));
		mPop.showScreenBottom(view, layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 0, 0);
	}

	public void dismiss() {
		// The showing state is read from PopupWindowFactory's static popupWindow field, not from
		// the mPop instance.
		if (mPop == null || !PopupWindowFactory.popupWindow.isShowing())
			return;
		mPop.dismissPopupWindow();
	}

	/**
	 * These static accessors are the only way code outside this class reads mPop and cv.
	 */
	public static PopupWindowFactory getPopupWindowFactory(ShowAddresChoosePopWindow window){return window.mPop;}
	public static WheelViewAddresChoose getWheelView(ShowAddresChoosePopWindow window){return window.cv;}

	/***
	 * 
	 *省市区 点击确认回调接口
	 * 
	 */
	public interface onTextShow {

		void onText(WheelViewAddresChoose cv);

	}
}
