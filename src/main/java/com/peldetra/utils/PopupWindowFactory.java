package com.peldetra.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口工厂：在某个视图下方或屏幕底部显示一个内容视图
 */
public class PopupWindowFactory implements PopupWindow.OnDismissListener
{
	/**
	 * The window shown last, by any factory. Others test isShowing on it and may set it to null.
	 */
	public static PopupWindow popupWindow;
	private IDimissCallBack dimissCallBack;// 窗口关闭回调

	/**
	 * 在anchor下方显示content
	 */
	public void showViewBottom(View anchor, View content, int width, int height, int xoff, int yoff)
	{
		createPopupWindow(content, width, height);
		popupWindow.showAsDropDown(anchor, xoff, yoff);
	}

	/**
	 * 在屏幕底部显示content，anchor只用于找到所在窗口
	 */
	public void showScreenBottom(View anchor, View content, int width, int height, int x, int y)
	{
		createPopupWindow(content, width, height);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, x, y);
	}

	public void dismissPopupWindow()
	{
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}

	public void setDimissCallBackListener(IDimissCallBack callBack)
	{
		dimissCallBack = callBack;
	}

	private void createPopupWindow(View content, int width, int height)
	{
		dismissPopupWindow();
		// A content view shown before still sits in the old window's frame.
		if (content.getParent() != null)
			((ViewGroup)content.getParent()).removeView(content);
		popupWindow = new PopupWindow(content, width, height, true);
		// With a background, a touch outside or the back key closes the window.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(this);
	}

	@Override
	public void onDismiss()
	{
		if (dimissCallBack != null)
			dimissCallBack.dimissCallBack();
	}

	/**
	 * 窗口关闭回调接口
	 */
	public interface IDimissCallBack
	{
		void dimissCallBack();
	}
}
