/*
 * Splash screen that shows a welcome image cached on external storage, then checks the network. If
 * connected, it asks VersionManager for the interface version and WelcomeVersionCheckCallback
 * handles the result; offline, it shows a dialog whose button is handled by
 * WifiSettingsClickListener. A receiver for two error actions is registered in onCreate and
 * unregistered in onDestroy. The static helpers let callbacks fetch a new welcome image, copy it
 * to disk, and read or set the check and update times. Back must be pressed twice within two
 * seconds to leave.
 */
package com.peldetra.page;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.peldetra.R;
import com.peldetra.http.NYURLConnUtil;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.SystemManager;
import com.peldetra.manager.VersionManager;
import com.peldetra.map.BDSDKReceiver;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.CityAutoSelector;
import unnamed.WelcomeDataCallBack;
import unnamed.WelcomeStateRunnable;
import unnamed.WelcomeHandler;
import unnamed.WelcomeVersionCheckCallback;
import unnamed.WifiSettingsClickListener;

public class WelcomeActivity extends BaseActivity {
	private BDSDKReceiver locationReceiver;
	private DialogManager dialogManager;
	/**
	 * Set and read only through the static accessors at the end of the class.
	 */
	public Long lastUpdateTime;
	public Long lastCheckTime;
	public CityInfoManager cityInfoManager;

	private LinearLayout rootLayout;

	private Context context;
	private final String pageName = "IndexActivity";

	/**
	 * Fixed path: onCreate shows the image from here and saveWelcomeImage overwrites it.
	 */
	private String welcomeImagePath = Environment.getExternalStorageDirectory()
			+ "/JiFenBao/imageloader/image/homeImage.jpg";

	// 智能选择计算城市任务
	public CityAutoSelector exitTask;
	// 消息处理
	public Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		this.context = this;
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		this.dialogManager = DialogManager.getInstance();

		// 注册监听函数
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		locationReceiver = new BDSDKReceiver();
		registerReceiver(locationReceiver, iFilter);
		
		rootLayout = (LinearLayout)this.$(R.id.id_root_layout);
		
		// The parent folders are created up front, so a later download can open the file for
		// writing.
		File welcomeImageFile = new File(welcomeImagePath);
		File welcomeImageDir = welcomeImageFile.getParentFile();
		if (!welcomeImageDir.exists()) {
			welcomeImageDir.mkdirs();
		}
		// Returns null when no image has been saved yet, and the layout then keeps its own
		// background.
		Drawable drawable = BitmapDrawable.createFromPath(welcomeImagePath);
		if (drawable != null) {
			rootLayout.setBackgroundDrawable(drawable);
		}
		
		// 判断是否联网
		if (CommonUtil.isNetworkConnected(this)) {
			// 获取接口版本号
			VersionManager versionManager = new VersionManager();
			versionManager.netGetVersion(new WelcomeVersionCheckCallback(this));
		} else {
			this.dialogManager.showTipsDialog(this, "提示", "获取网络状态失败!请检查网络设置!", new WifiSettingsClickListener(this));
		}
	}

	@Override
	protected void onStop() {
		BaiduMapManager.getInstance().stopLocation();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		this.dialogManager = null;
		unregisterReceiver(this.locationReceiver);
		rootLayout.destroyDrawingCache();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this.context);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this.context);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long secondBackPress = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press shows the toast; a press 1500 ms
			// after that is within 2000 ms, skips the toast and reaches the default branch.
			if ((secondBackPress - this.lastBackPressTime) > 2000) {
				ToastUtils.show(this, "再按一次退出程序");
				this.lastBackPressTime = secondBackPress;
				isHandled = true;
				break;
			}
			// a second press within the interval falls through to the default handling
		default:
			// Any pending post of exitTask is removed before default handling, so it will not run
			// later.
			this.handler.removeCallbacks(this.exitTask);
			isHandled = super.onKeyUp(keyCode, event);
		}
		return isHandled;
	}

	private long lastBackPressTime=0;

	public static void loadWelcomeImage(WelcomeActivity atyCtx) {
		new SystemManager().netGetAppWelcomeImage(atyCtx, new WelcomeDataCallBack(atyCtx));
	}

	public static void downloadWelcomeImage(WelcomeActivity atyCtx, String imgUrl) {
		// WelcomeStateRunnable runs with the image address on a new thread instead of the
		// caller's.
		new Thread(new WelcomeStateRunnable(atyCtx, imgUrl)).start();
	}

	/**
	 * Reads the whole response synchronously, so it belongs on a worker thread. A null stream
	 * leaves the old image and the update flag untouched. Otherwise the old file is deleted first
	 * and the bytes are copied in 1024-byte chunks; only a full copy clears
	 * "is_update_welcome_image". On an open or read failure the partial file is deleted and the
	 * flag stays as it was.
	 */
	public static void saveWelcomeImage(WelcomeActivity atyCtx, String imgUrl) {
		InputStream is = null;
		FileOutputStream fos = null;
		is = NYURLConnUtil.requestInputStream(imgUrl, null, null);
		if (is != null) {
			File welcomeImageFile = new File(atyCtx.welcomeImagePath);
			if (welcomeImageFile.exists()) {
				welcomeImageFile.delete();
			}
			try {
				fos = new FileOutputStream(atyCtx.welcomeImagePath);
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				PreferencesUtils.putBoolean(atyCtx, "is_update_welcome_image", false);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				welcomeImageFile.delete();
			} catch (IOException e) {
				e.printStackTrace();
				welcomeImageFile.delete();
			}finally{
				/**应用程序在运行的过程中，如果判读其不再被使用，最好显示的通过调用close()来关闭此流并释放与之相关系统资源。
				   文件可能因为被打开过多而被打开失败，直接调用fos.close(); 方法，底层会主动将流的使用关闭。以便打开其他的流。*/
				if(fos != null){
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(is != null){
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				 // Reached only when a stream was obtained, after both streams are closed.
				 NYURLConnUtil.disconnect();
			}
		}
	}

	public static DialogManager getDialogManager(WelcomeActivity activity) {
		return activity.dialogManager;
	}

	/**
	 * Returns the value just stored, so a caller can assign and use it in one expression.
	 */
	public static Long setLastCheckTime(WelcomeActivity aty, Long checkTime) {
		aty.lastCheckTime = checkTime;
		return aty.lastCheckTime;
	}

	public static CityInfoManager getCityInfoManager(WelcomeActivity aty) {
		return aty.cityInfoManager;
	}

	public static CityAutoSelector getExitTask(WelcomeActivity activity) {
		return activity.exitTask;
	}

	public static Long getLastCheckTime(WelcomeActivity activity) {
		return activity.lastCheckTime;
	}

	public static Long getLastUpdateTime(WelcomeActivity activity) {
		return activity.lastUpdateTime;
	}

	public static Long setLastUpdateTime(WelcomeActivity aty, Long updateTime) {
		aty.lastUpdateTime = updateTime;
		return aty.lastUpdateTime;
	}
}
