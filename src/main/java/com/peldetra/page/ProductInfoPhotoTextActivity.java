/*
 * Shows a product's picture-and-text detail page in a WebView loaded from the service API by
 * product id. The product, merchant and member pension come in as intent extras. With no product,
 * nothing loads and the buy and collect buttons do nothing. The collect button flips the local
 * collected flag and submits it, and the buy button opens checkout for online goods with the
 * pension passed on. Clicks share the app-wide 500 ms guard.
 */
package com.peldetra.page;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;
import com.peldetra.utils.LoginAlertDialogUtil;
import com.peldetra.view.DialogManager;

import unnamed.PhotoTextWebViewClient;
import unnamed.ProductCollectCallback;

/**
 * 商品中图文详情页面
 */
public class ProductInfoPhotoTextActivity extends BaseActivity implements
		View.OnClickListener {

	// 商品详情
	public Product product;
	Merchant merchant;
	/**
	 * 0 when the intent has no memberPension extra; handed to checkout unchanged.
	 */
	private Double memberPension;
	/**
	 * Starts from the product's own collect state and is flipped locally on each collect click.
	 */
	public boolean collected = false; // 是否收藏
	public DialogManager dialogManager = DialogManager.getInstance();

	ImageView backButton;
	public ImageView loadingImage;
	public ImageView collectButton;
	TextView buyText;
	public WebView detailWebView;
	public AnimationDrawable loadingAnimation;

	private LinearLayout merchantLayout;
	String url; // 图文详情网址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info_photo_text);

		Intent intent = getIntent();
		product = (Product) intent.getSerializableExtra("Product");
		merchant = (Merchant) intent.getSerializableExtra("Merchant");
		memberPension = intent.getDoubleExtra("memberPension", 0);
		if (product != null) {
			collected = product.isCollect();
		}

		backButton = (ImageView) $(R.id.btnMerchantBack);
		collectButton = (ImageView) $(R.id.btnMerchantCollect);

		buyText = (TextView) $(R.id.btnBuy);
		detailWebView = (WebView) $(R.id.webview);

		merchantLayout = (LinearLayout) $(R.id.merchant_info_layout);
		merchantLayout.setOnClickListener(this);

		backButton.setOnClickListener(this);
		buyText.setOnClickListener(this);
		collectButton.setOnClickListener(this);

		loadingImage = (ImageView) $(R.id.loading_image);

		loadingImage.setBackgroundResource(R.drawable.loading_progress);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		if (product != null) {
			collected = product.isCollect();
			/*
			 * 收藏状态
			 */
			if (product.isCollect()) {
				collectButton.setImageResource(R.drawable.img_btn_collect_green);
			} else {
				collectButton
						.setImageResource(R.drawable.img_btn_collect_white);
			}
			// The page URL is the service base plus a fixed path and the product id, so id 42 ends
			// in "/api/open/goods/load.htm?id=42".
			url = Environment.SERVICE_API_URL + "/api/open/goods/load.htm?id="
					+ String.valueOf(product.getId());
			// Scripts are on; wide viewport with overview mode fits the page to the screen width,
			// the single-column layout reflows text, and pinch zoom uses the built-in controls.
			detailWebView.getSettings().setJavaScriptEnabled(true);
			detailWebView.getSettings().setSupportZoom(true); 
			detailWebView.getSettings().setBuiltInZoomControls(true);
			detailWebView.getSettings().setUseWideViewPort(true);
			detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			detailWebView.getSettings().setLoadWithOverviewMode(true);
			detailWebView.setWebViewClient(new PhotoTextWebViewClient(this));
			// The loading animation starts just before the page load begins.
			loadingAnimation.start();
			detailWebView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		// The same 500 ms guard as the product screen, through the shared SystemApplication click
		// time.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		if (buyText == v) {
			if (CacheUtil.userInfo == null
					|| CacheUtil.userInfo.getmId() == null
					|| CacheUtil.userInfo.getmId().length() <= 0) {
				LoginAlertDialogUtil.loginAlertDialog(this);
				return;
			}
			if (product == null) {
				return;
			}
			if ("online".equals(product.getConsumeMode())) {
				Intent intent = new Intent(this, ProductBuyActivity.class);
				intent.putExtra("Product", product);
				intent.putExtra("Merchant", merchant);
				intent.putExtra("memberPension", memberPension);
				startActivity(intent);
			} else if ("offline".equals(product.getConsumeMode())) {
			}
		} else if (collectButton == v) {
			if (CacheUtil.userInfo == null
					|| CacheUtil.userInfo.getmId() == null
					|| CacheUtil.userInfo.getmId().length() <= 0) {
				LoginAlertDialogUtil.loginAlertDialog(this);
				return;
			}
			if (product == null) {
				return;
			}
			dialogManager.showLoadingDialog(this);
			// Flips before the request and sends the new state as "true" or "false"; only this
			// screen's flag changes here.
			collected = collected ? false : true;
			MerchantManager.netSubmitCollect(CacheUtil.userInfo.getToken(),
					"0", product.getId() + "", collected + "",
					new ProductCollectCallback(this));
		} else if (backButton == v) {
			this.finish();
		}

		/**
		 * 查看商家信息
		 */
		else if (merchantLayout == v) {
			toMerchant();
		}
	}

	public void toMerchant() {
		Intent intent = new Intent(this, MerchantInfoActivity.class);
		intent.putExtra("Merchant", merchant);
		// The merchant id extra is added only when a product is present.
		if (product != null) {
			intent.putExtra("merchant_id", product.getMerchantId());
		}
		this.startActivity(intent);
	}

}
