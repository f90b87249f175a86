/*
 * Keeps at most one AlertDialog in a static field: showing a new one first closes the old one, and
 * dismiss() can close it from anywhere.
 */
package com.peldetra.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带自定义内容视图的提示对话框，同一时间只有一个
 */
public class NYAlertDialogUtil
{
	private static AlertDialog dialog;

	/**
	 * A null listener leaves its button out, so a dialog with two nulls closes only through
	 * dismiss() (or back when cancelable).
	 */
	public static void showDialog(Context context, String title, View contentView, boolean cancelable,
			DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
	{
		// Closes any dialog still open, so the static field never loses track of a visible one.
		dismiss();
		// A view can have only one parent, so a content view reused from an earlier dialog is
		// detached first.
		if (contentView.getParent() != null)
			((ViewGroup)contentView.getParent()).removeView(contentView);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(contentView)
				.setCancelable(cancelable);
		if (confirmListener != null)
			builder.setPositiveButton("确定", confirmListener);
		if (cancelListener != null)
			builder.setNegativeButton("取消", cancelListener);
		dialog = builder.create();
		dialog.show();
	}

	public static void dismiss()
	{
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		// Cleared even when the dialog was already closed, so a later call does nothing.
		dialog = null;
	}
}
