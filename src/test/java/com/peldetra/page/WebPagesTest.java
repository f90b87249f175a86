/*
 * Robolectric tests for NetWebActivity. Each test opens the activity with a Banner in its intent,
 * then checks the title text and the last URL its WebView loaded. MerchantFixture sets up the
 * shared server URL before each test and tears it down after. The checked cases are link type 0,
 * which loads the server's banner page for the banner id, and link type 2, which loads the
 * banner's own link_url as given.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    /**
     * Puts the Banner in the intent under the extra key "banner". setup() runs the activity
     * through create, start and resume, so the WebView has already been told to load a page when
     * this returns.
     */
    private static NetWebActivity openBanner(String id, String title, int linkType, String linkUrl) {
        Banner banner = new Banner();
        banner.setId(id);
        banner.setTitle(title);
        banner.setLink_type(linkType);
        banner.setLink_url(linkUrl);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetWebActivity.class).putExtra("banner", banner);
        return Robolectric.buildActivity(NetWebActivity.class, intent).setup().get();
    }

    @Test
    public void theBannerPageLoadsTheServersPageOrTheBannersLink() {
        NetWebActivity a = openBanner("1", "新用户注册送积分", 0, "");
        assertEquals("新用户注册送积分", ((TextView) a.findViewById(R.id.tv_title_title)).getText().toString());
        // With link type 0 and an empty link, the URL is built from the fixture URL and the id: id
        // "1" gives url() + "/api/open/banner/load.htm?id=1".
        assertEquals(MerchantFixture.url() + "/api/open/banner/load.htm?id=1", shadowOf(a.webView).getLastLoadedUrl());

        String link = MerchantFixture.url() + "/api/open/apphelp/load.htm?type=payHelp";
        NetWebActivity b = openBanner("3", "支付帮助", 2, link);
        assertEquals(link, shadowOf(b.webView).getLastLoadedUrl());
        // The title bar's back button must end the activity, not navigate inside the WebView.
        tap(b.findViewById(R.id.btn_title_back));
        assertTrue(b.isFinishing());
    }
}
