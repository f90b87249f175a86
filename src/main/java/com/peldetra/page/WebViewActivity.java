/*
 * Hosts a WebView for the address in the "url" extra, with toolbar buttons for close, back,
 * forward, reload, stop, home and a rules popup. onCreate enables JavaScript and DOM storage,
 * wipes all cookies, registers the bridge as "app" and loads the page. The page client, progress
 * client and handler sit in helper classes that reach private fields through the static getters. A
 * bridge call blocks its own thread on lock while a login or buy screen runs, and onActivityResult
 * turns either result into handler message 1. isAppPage gates every bridge call by comparing the
 * origin of pageUrl with the configured servers.
 */
package com.peldetra.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peldetra.R;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.view.QiangBaoRulesView;

import unnamed.PopupDismissCallback;
import unnamed.RulesCloseListener;
import unnamed.WebViewPageClient;
import unnamed.WebProgressClient;
import unnamed.WebViewHandler;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private Toolbar toolbar;
	private ImageView closeButton;
	private ImageView backButton;
	private ImageView forwardButton;
	private WebView webView;
	private ImageView reloadButton;
	private ImageView stopButton;
	private ImageView homeButton;
	private ImageView rulesButton;
	private PopupWindowFactory popupWindowFactory;
	private QiangBaoRulesView qiangBaoRulesView;
	private String url = "";
	/**
	 * When true, the toolbar back button closes the activity; when false, it steps back in WebView
	 * history.
	 */
	public boolean toAppHome = true;
	/**
	 * Static, so one buffer is shared by every instance; createOrder replaces it with an empty
	 * buffer at the start of each order and reads it after its wait ends.
	 */
	public static StringBuffer orderDealingInfo;
	/** The page now loading or shown, set on the UI thread as each page starts; the bridge reads it. */
	public volatile String pageUrl;

	// 线程通知
	Thread waitingThread;
	/**
	 * Monitor shared with the bridge through getLock.
	 */
	private Object lock = new Object();
	Handler handler = new WebViewHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page to open comes only from the launching intent's "url" extra.
		this.url = this.getIntent().getStringExtra("url");
		this.setContentView(R.layout.activity_web_view);
		this.toolbar = (Toolbar) this.$(R.id.id_toolbar);
		ProgressBar progressBar = (ProgressBar) this.$(R.id.id_progressbar);
		this.popupWindowFactory = new PopupWindowFactory();
		this.closeButton = (ImageView) this.$(R.id.id_close_button);
		this.backButton = (ImageView) this.$(R.id.id_back_button);
		this.forwardButton = (ImageView) this.$(R.id.id_forward_button);
		this.reloadButton = (ImageView) this.$(R.id.id_reload_button);
		this.stopButton = (ImageView) this.$(R.id.id_stop_button);
		this.homeButton = (ImageView) this.$(R.id.id_iv_home);
		this.rulesButton = (ImageView) this.$(R.id.id_rules_button);
		this.closeButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.forwardButton.setOnClickListener(this);
		this.reloadButton.setOnClickListener(this);
		this.stopButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		this.rulesButton.setOnClickListener(this);
		this.webView = (WebView) this.$(R.id.id_web_view);
		this.webView.setWebViewClient(new WebViewPageClient(this));
		this.webView.setWebChromeClient(new WebProgressClient(this, progressBar));
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= 19) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		}
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDisplayZoomControls(false);
		// Session and persistent cookies are removed on every launch, so each visit starts without
		// cookies from earlier runs.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
		// Registered before loadUrl so the first page loaded can already call the "app" methods.
		this.webView.addJavascriptInterface(new WebViewActivity$WebViewJavaScriptInterface(this, this), "app");
		this.webView.loadUrl(this.url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks WebView history and leaves the activity only when there is no
		// history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 0 is the login screen and request 1 the buy screen, both started by the bridge;
		// each sends the same message 1, and resultCode and data are ignored.
		case 0:
		case 1:
			handler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
	}

	/**
	 * These static accessors give the helper classes access to private fields and methods.
	 */
	public static PopupWindowFactory getPopupWindowFactory(WebViewActivity atyCtx) {
		return atyCtx.popupWindowFactory;
	}

	public static WebView getWebView(WebViewActivity atyCtx) {
		return atyCtx.webView;
	}

	public static void triggerRulesCheck(WebViewActivity atyCtx) {
		atyCtx.showRulesIfFirstTime();
	}

	public static ImageView getCloseButton(WebViewActivity atyCtx) {
		return atyCtx.closeButton;
	}

	public static ImageView getReloadButton(WebViewActivity atyCtx) {
		return atyCtx.reloadButton;
	}

	public static ImageView getStopButton(WebViewActivity atyCtx) {
		return atyCtx.stopButton;
	}

	public static Object getLock(WebViewActivity atyCtx) {
		return atyCtx.lock;
	}

	/**
	 * The JS bridge answers only pages from the app's own servers: same scheme, host and port as
	 * the API or page address.
	 */
	public boolean isAppPage() {
		// The volatile field is read once, so the null check and both comparisons use the same
		// value even if the UI thread changes it in between.
		String page = pageUrl;
		return page != null && (sameOrigin(page, com.peldetra.sys.Environment.SERVICE_API_URL)
				|| sameOrigin(page, com.peldetra.sys.Environment.SERVER_AND_PORT_PAGE));
	}

	private static boolean sameOrigin(String url, String server) {
		// An empty server setting never matches, so an unset address admits no page.
		if (TextUtils.isEmpty(server)) {
			return false;
		}
		Uri a = Uri.parse(url);
		Uri b = Uri.parse(server);
		return a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
				&& a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme()) && a.getPort() == b.getPort();
	}

	private void showRulesIfFirstTime() {
		// 第一次要显示抢宝规则
		boolean isFirstQiangBao = PreferencesUtils.getBoolean(this, "isFirstQiangBao", true);
		if (isFirstQiangBao) {
			this.qiangBaoRulesView = new QiangBaoRulesView(this);
			this.qiangBaoRulesView.setOnRulesListener(new RulesCloseListener(this));
			this.popupWindowFactory.showViewBottom(this.toolbar, this.qiangBaoRulesView, -1, -1, 0, 0);
			this.popupWindowFactory.setDimissCallBackListener(new PopupDismissCallback(this));
			// Stored false right after showing, so later calls do nothing until the rules button
			// sets it true again.
			PreferencesUtils.putBoolean(this, "isFirstQiangBao", false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_rules_button:
			// Setting the flag first makes showRulesIfFirstTime show the popup on every tap.
			PreferencesUtils.putBoolean(this, "isFirstQiangBao", true);
			this.showRulesIfFirstTime();
			break;
		case R.id.id_close_button:
			this.finish();
			break;
		case R.id.id_back_button:
			if(this.toAppHome)this.finish();
			else this.webView.goBack();
			break;
		case R.id.id_forward_button:
			this.webView.goForward();
			break;
		case R.id.id_reload_button:
			this.webView.reload();
			break;
		case R.id.id_stop_button:
			this.webView.stopLoading();
			break;
		case R.id.id_iv_home:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		this.webView.destroy();
		super.onDestroy();
	}
}
