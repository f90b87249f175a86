/*
 * Exposes methods to page JavaScript under the name "app", which WebViewActivity registers. Each
 * method first passes the activity's isAppPage check, or it returns an empty string or does
 * nothing. createOrder and toLogin start a native screen for a result, record the calling thread
 * in waitingThread, then block that thread on the activity's shared lock until it is notified.
 * Afterward createOrder returns the text in the static orderDealingInfo buffer, and toLogin reads
 * the token from CacheUtil.userInfo. getToken and processHTML never block.
 */
package com.peldetra.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.peldetra.entity.Product;
import com.peldetra.sys.CacheUtil;

import unnamed.OAuthDetailsLogger;

public class WebViewActivity$WebViewJavaScriptInterface {
	final WebViewActivity activity;
	private Context context;

	public WebViewActivity$WebViewJavaScriptInterface(WebViewActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@SuppressLint("UseValueOf")
	@JavascriptInterface
	public String createOrder(String memberPension, String stockNumber, String goodsName, String buyPrice, String id) {
		if (!this.activity.isAppPage()) {
			return "";
		}
		// Reset before the buy screen opens, so the value returned below holds only text written
		// for this order.
		WebViewActivity.orderDealingInfo = new StringBuffer("");
		Intent intent = new Intent(this.activity, ProductBuyActivity.class);
		Product pro = new Product();
		// The string arguments are parsed here, and a non-numeric value throws
		// NumberFormatException before any screen starts: stockNumber "3" parses but "3.0" does
		// not, while buyPrice "12.5" parses.
		pro.setStockNumber(new Integer(stockNumber));
		pro.setGoodsName(goodsName);
		pro.setBuyPrice(new Float(buyPrice));
		pro.setId(new Long(id));
		intent.putExtra("Product", pro);
		intent.putExtra("memberPension", new Float(memberPension));
		intent.putExtra("type", "webPage");
		// Request code 1 is one of the two codes that onActivityResult turns into handler message
		// 1.
		this.activity.startActivityForResult(intent, 1);
		try {
			// This blocks the JavaScript bridge thread, not the UI thread, so the page's call
			// stays pending until the lock is notified; an interrupt just ends the wait and the
			// buffer is returned as it stands.
			synchronized (WebViewActivity.getLock(this.activity)) {
				this.activity.waitingThread = Thread.currentThread();
				WebViewActivity.getLock(this.activity).wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		String result = WebViewActivity.orderDealingInfo.toString();
		return result;
	}

	@JavascriptInterface
	public String toLogin() {
		String strResult = "";
		if (!this.activity.isAppPage()) {
			return strResult;
		}
		// Already logged in returns the cached token at once; otherwise the login screen runs and
		// the token is read after the wait, staying empty if userInfo is still null.
		if (CacheUtil.userInfo == null) {
			Intent intent = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivityForResult(intent, 0);
			try {
				synchronized (WebViewActivity.getLock(this.activity)) {
					this.activity.waitingThread = Thread.currentThread();
					WebViewActivity.getLock(this.activity).wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (CacheUtil.userInfo != null) {
				strResult = CacheUtil.userInfo.getToken();
			}
		} else {
			strResult = CacheUtil.userInfo.getToken();
		}
		return strResult;
	}

	@JavascriptInterface
	public String getToken() {
		String strResult = "";
		// Returns an empty string, not null, when logged out or when the current page is not an
		// app page.
		if (CacheUtil.userInfo != null && this.activity.isAppPage()) {
			strResult = CacheUtil.userInfo.getToken();
		}
		return strResult;
	}

	@JavascriptInterface
	public void processHTML(final String html) {
		if(html != null && this.activity.isAppPage()){
			// The markup goes with this bridge to a new background thread, so the JavaScript call
			// returns at once.
			new Thread(new OAuthDetailsLogger(this, html)).start();
		}
	}
}
