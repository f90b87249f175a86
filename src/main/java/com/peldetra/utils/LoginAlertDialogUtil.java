package com.peldetra.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.peldetra.view.DialogManager;

/**
 * 未登录提示：确认后打开登录页
 */
public class LoginAlertDialogUtil
{
	public static void loginAlertDialog(final Activity activity)
	{
		DialogManager.getInstance().showVerifyDialog(activity, "提示", "您还没有登录，请先登录",
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Named by string so this utility does not pull the login page into its build.
						activity.startActivity(new Intent().setClassName(activity, "com.peldetra.page.LoginActivity"));
					}
				}, null);
	}
}
