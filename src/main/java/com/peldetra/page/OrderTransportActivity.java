/*
 * Shows shipment tracking in a WebView. The courier type, tracking number and callback URL come
 * from the intent; each is URL-encoded and passed as a query parameter of the page that is loaded.
 * The header title is set, and a ProgressChromeClient is attached to the WebView.
 */
package com.peldetra.page;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.view.HeaderBarView;

import unnamed.TouchBlockListener;
import unnamed.ProgressChromeClient;

public class OrderTransportActivity extends BaseActivity {
    private ImageView backButton;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_transport);
        this.backButton = (ImageView)this.$(R.id.iv_surface);
        // The back image gets a touch listener, not a click listener; TouchBlockListener receives
        // this activity.
        this.backButton.setOnTouchListener(new TouchBlockListener(this));
        ((HeaderBarView)this.$(R.id.header_bar)).setTitle("\u7269\u6d41\u4fe1\u606f");
        String type = this.getIntent().getStringExtra("type");
        String postid = this.getIntent().getStringExtra("postid");
        String callbackurl = this.getIntent().getStringExtra("callbackurl");
        this.webView = (WebView)this.findViewById(R.id.my_web_wethod);
        // Uri.encode escapes each value, so characters such as & or spaces in a tracking number
        // cannot break the query string.
        this.webView.loadUrl("http://m.kuaidi100.com/index_all.html?type=" + Uri.encode(type) + "&postid=" + Uri.encode(postid) + "&callbackurl=" + Uri.encode(callbackurl));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
    }
}
