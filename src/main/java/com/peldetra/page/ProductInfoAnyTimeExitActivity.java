/*
 * Shows the product promise page by loading the intent's url extra into a WebView; it finishes on
 * back.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peldetra.R;

public class ProductInfoAnyTimeExitActivity extends BaseActivity implements
		View.OnClickListener {
	WebView promiseWebView;
	String promiseUrl;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info_anytime_exit);
		Intent intent = getIntent();
		promiseUrl = intent.getStringExtra("url");
		backButton = (ImageView) $(R.id.btnMerchantBack);
		promiseWebView = (WebView) $(R.id.webview);
		backButton.setOnClickListener(this);
		promiseWebView.loadUrl(promiseUrl);
	}

	/**
	 * Only the back button has this listener, so any click here finishes the screen.
	 */
	public void onClick(View v) {
		this.finish();
	}
}
