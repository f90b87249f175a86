package com.peldetra.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 模型Dialog视图实现
 */
public class DialogView extends Dialog
{
	public DialogView(Context context){super(context);}
	/**
	 * resourceId is the theme style; the builder passes SystemDialog.
	 */
	public DialogView(Context context, int resourceId){super(context, resourceId);}
}
