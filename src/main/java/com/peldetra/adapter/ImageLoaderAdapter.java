package com.peldetra.adapter;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 异步加载图片的适配器基类
 */
public abstract class ImageLoaderAdapter extends BaseAdapter
{
	/**
	 * Options subclasses pass to ImageLoader.displayImage: cached in memory and on disk.
	 */
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
}
