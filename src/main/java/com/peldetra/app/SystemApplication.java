/*
 * Sets up process-wide services when the application is created. onCreate gives the SystemInfo
 * singleton this context and the Develop mode, which DatabaseDao later reads for its context. It
 * then initializes the Baidu map SDK before BaiduMapManager starts location, and last configures
 * and initializes the ImageLoader singleton. displayOptions is built once at class load for
 * callers that display images through that loader.
 */
package com.peldetra.app;

import android.app.Application;
import android.graphics.Bitmap;

import com.baidu.mapapi.SDKInitializer;
import com.peldetra.R;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.sys.SystemInfo;
import com.peldetra.sys.SystemInfo.DevelopMode;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class SystemApplication extends Application {  
	public static long mLastClickTime;
	public static DisplayImageOptions displayOptions;
	
	static {
		mLastClickTime = 0L;
		
		// One placeholder drawable covers loading, an empty URI and failure. RGB_565 uses 2 bytes
		// per pixel, so a 480x800 bitmap takes 768,000 bytes rather than 1,536,000 with ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_loading_drawable)
		.showImageForEmptyUri(R.drawable.default_loading_drawable)
		.showImageOnFail(R.drawable.default_loading_drawable)//加载失败图片
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	  
    @Override  
    public void onCreate() {  
        super.onCreate();  
        
        //System Info Initialize
         SystemInfo sysInfo = SystemInfo.getInstance();
         sysInfo.setContext(this);
         sysInfo.setCurrentDevelopMode(DevelopMode.Develop);
		
		//Baidu Map Initialize
		 SDKInitializer.initialize(this);
		 // Comes after SDKInitializer.initialize, since the Baidu SDK must be initialized before
		 // its location classes are used.
		 BaiduMapManager.getInstance().InitLocation();
		 
		 //UniversalImgLoader Initialize
		 ImageLoaderConfiguration config  =null;
		 File cacheDir=null;
		 cacheDir = StorageUtils.getOwnCacheDirectory(this,"JiFenBao/imageloader/Cache");//获取到缓存的目录地址
		 DiskCache diskCache = null;
		 try {
			 // 50 * 1024 * 1024 = 52,428,800 bytes and at most 200 files, named by MD5, with no
			 // reserve directory.
			 diskCache = new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 200);
		 } catch (IOException e) {
			 // Left null, the builder makes its default disk cache.
		 }
		 config = new ImageLoaderConfiguration.Builder(this)
		.memoryCacheExtraOptions(480, 800) // default = device screen dimensions 内存缓存文件的最大长宽
		.threadPoolSize(3) // default 线程池内加载的数量
		.threadPriority(Thread.NORM_PRIORITY - 2) // default 
		.denyCacheImageMultipleSizesInMemory()
		.memoryCacheSize(20* 1024 * 1024) 
		.diskCacheSize(50 * 1024 * 1024) // 50 Mb sd卡(本地)缓存的最大值
		.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())//用MD5生成缓存文件名
		.diskCacheFileCount(200)//最大数量
		.diskCache(diskCache)//自定义缓存路径
		.writeDebugLogs()
		.build();
		// Display calls fail until init has run, so it stays in onCreate.
		ImageLoader.getInstance().init(config);
    } 
}
