/*
 * Runs the "more" screen. It opens the help pages in PromotionsWebViewActivity, shows a share
 * popup, opens merchant registration, and checks for a newer app version. The version row shows
 * the loading dialog and asks VersionManager for the current release with a callback. downloadApk
 * starts an UpdateRunnable on a new thread. downloadApkFile streams the file to apkPath and posts
 * each percent value to progressHandler. installApk hands the file to the package installer and
 * then ends the process. apkPath is only set in onCreate, so the download and path helpers need
 * onCreate to have run.
 */
package com.peldetra.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.ConfigInfo;
import com.peldetra.http.NYURLConnUtil;
import com.peldetra.manager.VersionManager;
import com.peldetra.utils.DeviceManager;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.view.DialogManager;
import com.peldetra.view.UploadDialogView;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ShareClickListener;
import unnamed.ShareUiListener;
import unnamed.UpdateCheckCallback;
import unnamed.UpdateRunnable;
import unnamed.DownloadProgressHandler;

/**
 * 更多界面
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout helpLayout;// 积分宝帮助中心
	private LinearLayout payHelpLayout;// 支付帮助
	private LinearLayout shareLayout;// 分享
	private LinearLayout registerLayout;// 商家注册
	private LinearLayout versionLayout;
	/**
	 * 版本号
	 */
	private TextView versionText;
	/**
	 * 进度对话框
	 */
	private DialogManager dialogManager;
	/**
	 * One factory is reused for every share popup this screen shows.
	 */
	PopupWindowFactory popupFactory = new PopupWindowFactory();
	
	/**
	 * 分享按钮的点击事件
	 */
	View.OnClickListener shareItemListener = new ShareClickListener(this);
	
	/**
	 * 正在更新对话框
	 */
	public UploadDialogView uploadDialog;
	/**
	 * 下载的进度
	 */
	public int progress;
	/**
	 * QQ分享回调
	 */
	public IUiListener qqListener = new ShareUiListener(this);
	/**
	 * 下载时的文件路径，在应用自己的目录里，别的应用无法在安装前替换它
	 */
	private String apkPath;
	/**
	 * 进度条句柄
	 */
	Handler progressHandler = new DownloadProgressHandler(this);
	
	/**
	 * This and getApkPath are static accessors that expose private fields to code outside the
	 * class that holds the activity.
	 */
	public static DialogManager getDialogManager(MoreActivity activity) {
		return activity.dialogManager;
	}
	/**
	 * 下载Apk
	 * @param config
	 */
	public static void downloadApk(MoreActivity activity,final ConfigInfo config){
		// Each call starts a new thread that is neither stored nor joined.
		new Thread(new UpdateRunnable(activity,config)).start();
	}
	public static String getApkPath(MoreActivity activity) {
		return activity.apkPath;
	}
	/**
	 * 从网络获取apk文件并保存
	 * @param config	配置文件
	 */
	public static void downloadApkFile(MoreActivity activity,ConfigInfo config){
		// A null stream skips everything: no file is created, removed or reported.
		InputStream is = NYURLConnUtil.requestInputStream(config.url, null, null);
		if(is != null){
			File file = new File(activity.apkPath);
			// Missing parent directories are created and any earlier file at apkPath is deleted
			// before writing starts.
			File file2 = file.getParentFile();
			if(!file2.exists()){
				file2.mkdirs();
			}
			if(file.exists()){
				file.delete();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(activity.apkPath);
				byte[] buffer = new byte[1024];
				int len = 0;
				int count = 0;
				while((len = is.read(buffer)) != -1){
					fos.write(buffer, 0, len);
					count+=len;
					// The multiplication is done in long so that count*100 cannot overflow an int.
					// For example, 512000 bytes of a 1024000-byte size gives 50. A message is sent
					// after every chunk of up to 1024 bytes, so the same percent can be posted
					// many times.
					int p = (int) ((long) count*100/config.size);
					activity.progressHandler.sendEmptyMessage(p);
				}
				// 安装程序按文件路径读取，别的应用只能读，只有本应用能写
				file.setReadable(true, false);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// A failed write removes the partial file, so installApk will not find a file to
				// install.
				file.delete();
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
			} finally{
				// The two streams are closed in separate try blocks, so a failure closing one
				// still closes the other. The connection utility is then disconnected.
				try {
					if(fos != null){
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if(is != null){
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				NYURLConnUtil.disconnect();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		// Fixed file name in the app's internal files directory, so every download replaces the
		// previous one.
		apkPath = getFilesDir() + "/jfb.apk";
		dialogManager = DialogManager.getInstance();
		helpLayout = $(R.id.layout_jifenbao_help);
		helpLayout.setOnClickListener(this);
		
		payHelpLayout = $(R.id.layout_pay_help);
		payHelpLayout.setOnClickListener(this);
		
		versionText = $(R.id.tv_version);
		DeviceManager instance = new DeviceManager();
		versionText.setText("V " + instance.getAppVersion());
		shareLayout = $(R.id.layout_share_to_weixin);
		shareLayout.setOnClickListener(this);
		registerLayout = $(R.id.layout_mechant_register);
		registerLayout.setOnClickListener(this);
		versionLayout = (LinearLayout)findViewById(R.id.layout_version);
		versionLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500){
            return;
        }   
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		// Built before the switch but used only by the two help cases. The other cases start their
		// own intent or none.
		Intent intent = new Intent(MoreActivity.this,PromotionsWebViewActivity.class);
		switch (v.getId()) {
		case R.id.layout_jifenbao_help://积分宝帮助中心
			intent.putExtra("title", "关于积分宝");
			// Help page URL is the service base URL plus the load path and query type 4.
			StringBuilder builder = new StringBuilder();
			builder.append(com.peldetra.sys.Environment.SERVICE_API_URL);
			builder.append("/api/open/apphelp/load.htm");
			builder.append("?type=4");
			intent.putExtra("url", builder.toString());
			startActivity(intent);
			break;
		case R.id.layout_pay_help://支付帮助
			intent.putExtra("title", "支付帮助");
			intent.putExtra("url", com.peldetra.sys.Environment.SERVER_AND_PORT_PAGE+"/more/PayHelp.aspx");
			startActivity(intent);
			break;
		case R.id.layout_share_to_weixin://分享
			View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_more_share, null);
			LinearLayout share1 = (LinearLayout)popupView.findViewById(R.id.layout_more_share_wxf);//微信好友
			LinearLayout share2 = (LinearLayout)popupView.findViewById(R.id.layout_more_share_wxpyq);//微信朋友圈
			LinearLayout share3 = (LinearLayout)popupView.findViewById(R.id.layout_more_share_wb);//微博
			LinearLayout share4 = (LinearLayout)popupView.findViewById(R.id.layout_more_share_qq);//QQ好友
			LinearLayout share5 = (LinearLayout)popupView.findViewById(R.id.layout_more_share_qqzone);//QQ空间
			
			share1.setOnClickListener(shareItemListener);
			share2.setOnClickListener(shareItemListener);
			share3.setOnClickListener(shareItemListener);
			share4.setOnClickListener(shareItemListener);
			share5.setOnClickListener(shareItemListener);
			popupFactory.showScreenBottom(v, popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0);
			break;
		case R.id.layout_mechant_register://商家注册
			Intent intent2 = new Intent(MoreActivity.this,RegisterMerchantActivity.class);
			startActivity(intent2);
			break;
		case R.id.layout_version://版本号
			String appVersion = new DeviceManager().getAppVersion();
			// The loading dialog is shown before the request. The callback receives the installed
			// version string to compare against.
			dialogManager.showLoadingDialog(MoreActivity.this);
			VersionManager.getAppVersion(appVersion, new UpdateCheckCallback(this,appVersion));
			break;
		default:
			break;
		}
	}

	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so no key-up is handled by this
		// activity.
		return false;
	}
	
	/**
	 * 提示安装本地apk
	 * @param path	apk文件路径
	 */
	public void installApk(String path){
		File file = new File(path);
		// A missing file does nothing, with no message.
		if(file.exists()){//判断文件是否存在
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.parse("file://"+file.toString());
			intent.setDataAndType(uri,"application/vnd.android.package-archive");
			startActivity(intent);
			// The process is killed right after the install intent is handed to startActivity.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// System.gc only requests a collection; the runtime may ignore it.
		System.gc();
	}
}
