/*
 * Drives `WebViewActivity` under Robolectric on a page of the app's own API host and exercises the
 * JavaScript interface it registers as "app". `MerchantFixture` restarts the shared server and
 * static caches before each test and resets them after it. The test moves the web view between a
 * foreign page and the app's page through the client's `onPageStarted` to check that the bridge
 * gives out the member token and a checkout only on the app's page. It then calls `createOrder`
 * from a second thread, catches the resulting `ProductBuyActivity` request and delivers its
 * result, after which the blocked call returns the order text.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.peldetra.R;
import com.peldetra.entity.Product;
import com.peldetra.entity.UserInfo;
import com.peldetra.sys.CacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The H5 shop page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class H5ShopPageTest {

    @Before
    public void setUp() throws Exception {
        // Restarts the server from the richer seed, clears the logged-in member, resets the static
        // tap-filter time and caches a Shenzhen location.
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        // Clears `CacheUtil.userInfo` again, because the static member set below would otherwise
        // reach later tests.
        MerchantFixture.tearDown();
    }

    @Test
    public void theH5PageLoadsItsUrlAndItsBridgeOpensCheckoutWithTheProduct() throws Exception {
        // Built from `Environment.SERVICE_API_URL`, so the page counts as the app's own site
        // rather than a foreign one.
        String url = MerchantFixture.url() + "/api/open/apphelp/load.htm?type=4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = WebViewActivity.getWebView(a);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewActivity$WebViewJavaScriptInterface bridge =
                (WebViewActivity$WebViewJavaScriptInterface) shadowOf(web).getJavascriptInterface("app");
        UserInfo member = new UserInfo();
        member.setToken("token-of-the-member");
        // The bridge takes the token from this static cache, not from the web page.
        CacheUtil.userInfo = member;

        // A link to another site: its scripts get neither the token nor a checkout.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example/page.htm", null);
        // An empty string, not null, is the refusal for both calls on a foreign page.
        assertEquals("", bridge.getToken());
        assertEquals("", bridge.createOrder("1.5", "20", "一元抢宝：蓝牙耳机", "1", "36"));
        assertNull(shadowOf(a).peekNextStartedActivityForResult());

        // Back on the app's page
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals("token-of-the-member", bridge.getToken());

        // The page's script calls window.app.createOrder on its own thread and waits for checkout.
        String[] answer = new String[1];
        // `createOrder` blocks until checkout returns, so it runs off the test thread; called
        // here, it would stop the test before the checkout request could be seen.
        Thread script = new Thread(() -> answer[0] = bridge.createOrder("1.5", "20", "一元抢宝：蓝牙耳机", "1", "36"));
        script.start();
        // Idles the main looper in 50 ms steps until the activity request appears, failing after
        // 10 s.
        MerchantFixture.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult checkout = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ProductBuyActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(1, checkout.requestCode);
        // Argument order traced: `createOrder("1.5","20",name,"1","36")` gives `memberPension`
        // 1.5, stock 20, buy price 1 and product id 36.
        Product product = (Product) checkout.intent.getSerializableExtra("Product");
        assertEquals(36L, product.getId());
        assertEquals("一元抢宝：蓝牙耳机", product.getGoodsName());
        assertEquals(1f, product.getBuyPrice(), 0f);
        assertEquals(20, product.getStockNumber());
        assertEquals("webPage", checkout.intent.getStringExtra("type"));
        assertEquals(1.5f, checkout.intent.getFloatExtra("memberPension", 0f), 0f);
        assertTrue("the script waits for checkout", script.isAlive());

        // The bridge answers with what `orderDealingInfo` holds, so it is filled before the result
        // is delivered and wakes the script thread.
        WebViewActivity.orderDealingInfo.append("{'orderNum':1001,'success':false}");
        shadowOf(a).receiveResult(checkout.intent, android.app.Activity.RESULT_OK, null);
        // Waits for the script thread to finish before reading its answer.
        MerchantFixture.await(() -> !script.isAlive());
        assertEquals("{'orderNum':1001,'success':false}", answer[0]);
    }
}
