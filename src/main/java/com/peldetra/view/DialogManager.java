package com.peldetra.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.peldetra.R;

import unnamed.DialogDismissClickListener;

/**
 * 对话框管理器
 */
public class DialogManager
{
	/**
	 * Created lazily without locking, so call this from one thread, such as the UI thread.
	 */
	private static DialogManager instance = null;
	public static DialogManager getInstance()
	{
		if(instance == null)
			instance = new DialogManager();
		return instance;
	}

	/**
	 * 全局加载对话框，用于显示过渡性的加载动态
	 */
	private static Dialog loadingDialog;//全局加载动态对话框
	/**
	 * 显示全局加载对话框
	 * @param context 对话框所属上下文
	 */
	public void showLoadingDialog(Context context){showLoadingDialog(context, false);}
	/**
	 * 显示全局加载对话框
	 * @param context 对话框所属上下文
	 * @param cancelable 点击返回是否回收该对话框
	 */
	public void showLoadingDialog(Context context, boolean cancelable)
	{
		// context must be an Activity, because it is cast to one further down to read the display
		// size.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		View dialogContentView = inflater.inflate(R.layout.loading_dialog_view, null);
		ImageView pic = (ImageView)dialogContentView.findViewById(R.id.iv_loading_dialog);
		pic.setImageResource(R.drawable.loading_animation_green);
		AnimationDrawable animation = (AnimationDrawable)pic.getDrawable();
		animation.start();

		// Each call makes a new dialog and overwrites the shared field. A dialog still showing
		// from an earlier call is closed first, so only one loading dialog is ever on screen.
		if(loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		loadingDialog = new Dialog(context, R.style.LoadingDialog);
		loadingDialog.setCancelable(cancelable);
		// Touching outside never closes it. It closes on back only when cancelable is true, or
		// through dismissLoadingDialog.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(dialogContentView);
		//设置对话框显示大小
		Activity activity = (Activity)context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
		// The dialog is a square whose side is 10% of the display height. Example: a display 1920
		// px tall gives 192 x 192.
		params.width = (int)(display.getHeight() * 0.1);
		params.height = (int)(display.getHeight() * 0.1);
		loadingDialog.getWindow().setAttributes(params);
		loadingDialog.show();
	}
	/**
	 * 取消全局加载对话框的显示
	 */
	public void dismissLoadingDialog()
	{
		//回收全局加载动态对话框
		if(loadingDialog != null)
		{
			// The check is repeated inside the lock because the field may have been cleared in
			// between.
			synchronized(loadingDialog)
			{
				if(loadingDialog != null && loadingDialog.isShowing())
				{
					loadingDialog.dismiss();
					// The field is cleared only when the dialog was still showing. A dialog
					// already closed by back keeps its reference until the next show replaces it.
					loadingDialog = null;
				}
			}
		}
	}

	/**
	 * 显示确认或取消对话框
	 * @param context 对话框所属上下文
	 * @param title 对话框标题
	 * @param message 对话框显示内容
	 * @param confirmListener 确认按钮响应事件监听
	 * @param cancelListener 取消按钮显示监听
	 */
	public void showVerifyDialog(Context context, String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
	{
		DialogView dialog = new DialogView.Builder(context).setTitle(title).setMessage(message)
			.setPositiveButton(context.getString(R.string.ensure), confirmListener)
			.setNegativeButton(context.getString(R.string.cancel), cancelListener)
			.create();
		// Back does not close this dialog; only one of its buttons can.
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * 显示最新版本提供升级或取消对话框
	 * @param context 对话框所属上下文
	 * @param title 对话框标题
	 * @param message 对话框显示内容
	 * @param confirmListener 确认按钮响应事件监听
	 * @param cancelListener 取消按钮显示监听
	 */
	public void showUpdateDialog(Context context, String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
	{
		DialogView dialog = new DialogView.Builder(context).setTitle(title).setMessage(message)
			.setPositiveButton("去升级", confirmListener)
			.setNegativeButton(context.getString(R.string.cancel), cancelListener)
			.create();
		// Like the confirm dialog, it can only be closed through a button.
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * 显示选择框对话框
	 * @param context 对话框所属上下文
	 * @param title 对话框标题
	 * @param contentView 选择框的内容视图
	 * @param confirmListener 确认按钮的监听器
	 * @param cancelListener 取消按钮的监听器
	 */
	public void showSelecterDialog(Context context, String title, View contentView, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
	{
		DialogView dialog = new DialogView.Builder(context).setTitle(title).setContentView(contentView)
			.setPositiveButton(context.getString(R.string.ensure), confirmListener)
			.setNegativeButton(context.getString(R.string.cancel), cancelListener)
			.create();
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * 显示系统整体的 提示信息
	 * @param context 对话框所属上下文
	 * @param title 对话框标题
	 * @param message 对话框显示内容
	 */
	public void showTipsDialog(Context context, String title, String message)
	{
		// Confirm button only. With no cancel text, the builder hides the cancel button.
		DialogView dialog = new DialogView.Builder(context).setTitle(title).setMessage(message)
			.setPositiveButton(context.getString(R.string.ensure), new DialogDismissClickListener(this))
			.create();
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * 显示系统整体的 提示信息
	 * @param context 对话框所属上下文
	 * @param title 对话框标题
	 * @param message 对话框显示内容
	 * @param confirmListener 确认按钮响应事件监听
	 */
	public void showTipsDialog(Context context, String title, String message, DialogInterface.OnClickListener confirmListener)
	{
		DialogView dialog = new DialogView.Builder(context).setTitle(title).setMessage(message)
			.setPositiveButton(context.getString(R.string.ensure), confirmListener)
			.create();
		dialog.setCancelable(false);
		dialog.show();
	}
}
