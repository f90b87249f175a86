package com.peldetra.page;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 页面基类
 */
public class BaseActivity extends FragmentActivity
{
	/**
	 * findViewById typed by the receiving variable: {@code HeaderBarView bar = $(R.id.header_bar);}
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T $(int id)
	{
		return (T) findViewById(id);
	}
}
