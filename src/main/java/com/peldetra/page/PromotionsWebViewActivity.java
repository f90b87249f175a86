/*
 * Shows a web page in a WebView under a header bar, with the page address and an optional title
 * taken from the launching intent's extras. The header's right button gets a share icon and a
 * listener built from this activity, and the public fields hold helpers and listeners that other
 * classes can reach. The back key walks the page history before leaving, and the WebView is
 * destroyed along with the activity.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.view.HeaderBarView;
import com.tencent.tauth.IUiListener;

import unnamed.PromotionsRightButtonListener;
import unnamed.PromotionsWebChromeClient;
import unnamed.PromotionsShareClickListener;
import unnamed.QqShareListener;
import unnamed.PromotionsWebViewClient;

public class PromotionsWebViewActivity extends BaseActivity{
	
	private HeaderBarView headerBar;
	private WebView webView;
	public ImageView rightImage;
	public PopupWindowFactory popupWindowFactory = new PopupWindowFactory();
	public View.OnClickListener rightClickListener = new PromotionsShareClickListener(this);
	public IUiListener uiListener = new QqShareListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotions_webview);
		
		headerBar = (HeaderBarView) findViewById(R.id.header_bar);
		headerBar.setTitle("商家活动");
		rightImage = headerBar.getRightImage();
		headerBar.setRightImageDrawable(this.getResources().getDrawable(
				R.drawable.nav_icon_share));
		headerBar.showRightButton();
		headerBar
				.setRightButtonListener(new PromotionsRightButtonListener(this));
		// The default title set above is replaced only when the "title" extra is present and
		// non-empty; the "url" extra is read without such a check.
		if(!TextUtils.isEmpty(getIntent().getExtras().getString("title"))){
			headerBar.setTitle(getIntent().getExtras().getString("title"));
		}
		
		String url = getIntent().getExtras().getString("url");
		webView = (WebView) findViewById(R.id.webView);
		// JavaScript and DOM storage are switched on for the page, and LOAD_NO_CACHE makes every
		// load go to the network instead of the HTTP cache.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new PromotionsWebViewClient(this, (byte) 0));
		webView.setWebChromeClient(new PromotionsWebChromeClient(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history; only when there is no earlier page does the
		// key fall through to the default handling, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();// 返回上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the base teardown so its resources are released together
		// with the activity.
		webView.destroy();
		super.onDestroy();
	}
}
