/*
 * WebView that sorts each scroll change into reaching the bottom, being at the top, or scrolling
 * in between, and reports it to an OnScrollChangeListener. onScrollChanged calls the listener
 * without a null check, so setOnScrollChangeListener must run before the first scroll.
 */
package com.peldetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TipsWebView extends WebView {

	public TipsWebView(Context context) {
		super(context);
	}

	public TipsWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TipsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnScrollChangeListener listener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		super.onScrollChanged(l, t, oldl, oldt);
		
		// getContentHeight is in CSS pixels; multiplying by getScale puts it in the same view
		// pixels as getHeight plus scrollY.
		float webViewContentHeight = getContentHeight() * getScale();
		// Example: content 1000 at scale 2.0 gives 2000; height 800 plus scrollY 1199 gives 1999,
		// a difference of 1, which counts as the end. Because this check comes first, a page
		// shorter than the view reports end rather than top.
		if (Math.abs(webViewContentHeight - (getHeight() + getScrollY())) < 2) {
			listener.onPageEnd(l, t, oldl, oldt, webViewContentHeight);
		} else if (getScrollY() == 0) {
			listener.onPageTop(l, t, oldl, oldt);
		} else {
			listener.onScrollChanged(l, t, oldl, oldt);
		}

	}

	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		this.listener = listener;
	}

	public interface OnScrollChangeListener {
		void onPageEnd(int l, int t, int oldl, int oldt, float webViewContentHeight);

		void onPageTop(int l, int t, int oldl, int oldt);

		void onScrollChanged(int l, int t, int oldl, int oldt);

	}

}
