/*
 * Reads the default display's width, height and density once, when constructed; a later rotation
 * does not update them.
 */
package com.peldetra.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸信息
 */
public class ScreenInfo
{
	private int width;// 屏幕宽度(像素)
	private int height;// 屏幕高度(像素)
	private float density;// 屏幕密度

	public ScreenInfo(Activity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		// Scale from dp to pixels, e.g. 2.0 makes 10dp span 20 px.
		density = metrics.density;
	}

	public int getWidth(){return width;}
	public int getHeight(){return height;}
	public float getDensity(){return density;}
}
