/*
 * Shows a banner's title and web page in a WebView that has JavaScript and zoom enabled and a
 * WebPageClient built from this activity. The loading animation starts just before a load. Link
 * type 2 loads the banner's own URL, and type 0 loads the server's banner page for the banner's
 * id. Any other type, or a missing "banner" extra, loads nothing.
 */
package com.peldetra.page;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.Banner;
import com.peldetra.sys.Environment;

import unnamed.WebPageClient;

/**
 * 网络广告栏
 */
public class NetWebActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 广告数据
	 */
	Banner banner;
	/**
	 * 返回按钮
	 */
	ImageView backButton;
	/**
	 * 标题
	 */
	TextView titleView;
	/**
	 * web控件
	 */
	public WebView webView;
	/**
	 * 网页加载图
	 */
	public ImageView loadingImage;
	/**
	 * 动画
	 */
	public AnimationDrawable loadingAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_netwebview);
		banner = (Banner)getIntent().getSerializableExtra("banner");
		
		backButton = (ImageView) findViewById(R.id.btn_title_back);
		titleView = (TextView) findViewById(R.id.tv_title_title);
		webView = (WebView) findViewById(R.id.wv_netwebview);
		loadingImage = $(R.id.iv_loading);
		// The animation resource must be set as the background first. getBackground then returns
		// the AnimationDrawable that is started before each load.
		loadingImage.setBackgroundResource(R.anim.loadingdialog);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);//允许js
		webSettings.setSupportZoom(true);//支持放大缩小
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		//页面加载控制
		webView.setWebViewClient(new WebPageClient(this));
		//加载标题和网页
		if(banner != null){
			titleView.setText(banner.getTitle());
			if(banner.getLink_type() == 2){
				loadingAnimation.start();
				webView.loadUrl(banner.getLink_url());
			}else if(banner.getLink_type() == 0){
				loadingAnimation.start();
				webView.loadUrl(Environment.SERVICE_API_URL+"/api/open/banner/load.htm?id="+banner.getId());
			}
		}
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Finishing is the only action; web history is not stepped back.
		if(backButton == v){
			finish();
		}
	}

}
