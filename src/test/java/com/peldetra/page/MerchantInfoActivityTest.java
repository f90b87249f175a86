/*
 * Drives the merchant detail screen under Robolectric against the backend that MerchantFixture
 * prepares. Each test builds the activity with a merchant id extra and waits for it to load. The
 * tests then check the shown fields, toggling the collect state, the intents its links start, and
 * the unknown-id case. MerchantFixture.setUp and tearDown run around every test. The open helper
 * returns only after merchantDetail is set, so callers can read it without waiting again.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.await;
import static com.peldetra.page.MerchantFixture.awaitLoaded;
import static com.peldetra.page.MerchantFixture.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.Merchant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The merchant detail, its links and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    /**
     * Builds a new activity for the given id and blocks until the fixture reports loading done and
     * merchantDetail is non-null. A second call gives a fresh screen that reloads from the
     * backend, which the collect test uses to read the stored state.
     */
    private static MerchantInfoActivity open(long merchantId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantInfoActivity.class);
        intent.putExtra("merchant_id", merchantId);
        MerchantInfoActivity a = Robolectric.buildActivity(MerchantInfoActivity.class, intent).setup().get();
        awaitLoaded();
        await(() -> a.merchantDetail != null);
        return a;
    }

    /**
     * Reads a TextView's text as a String; the cast throws ClassCastException if the id names a
     * view of another type.
     */
    private static String text(MerchantInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMerchantAndCollectsThenUncollectsIt() {
        // Collecting needs a logged-in user; without this line the tap takes the guest path
        // checked in collectingAsksAGuestToLogIn.
        MerchantFixture.login();
        MerchantInfoActivity a = open(102);
        assertEquals("蛇口渔港酒家", text(a, R.id.textView_merchantName));
        assertEquals("9.0折", text(a, R.id.discount_ratio));
        assertEquals("深圳市南山区蛇口望海路12号", text(a, R.id.textView_addr));
        assertEquals("每日新鲜渔获，海景用餐。", text(a, R.id.textView_merchant_info_txt_html));
        assertEquals(1, a.goodsList.size());
        assertEquals("清蒸石斑鱼", a.goodsList.get(0).getGoodsName());
        // Recommendations fill in after the detail, so they are polled for separately. Two are
        // expected, and none of them may be merchant 102 itself.
        await(() -> !a.recommendList.isEmpty());
        assertEquals(2, a.recommendList.size());
        for (Merchant m : a.allRecommend) assertNotEquals("not itself", 102L, m.getMerchant_id());

        assertFalse(a.merchantDetail.iscollect());
        // Each tap flips the state: false to true here with the success toast, then true to false
        // below with the cancel toast.
        tap(a.collectButton);
        awaitLoaded();
        assertTrue(a.merchantDetail.iscollect());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A newly opened screen for 102 reloads from the backend, so this checks the stored flag
        // and not just the first screen's field.
        assertTrue("the server keeps it", open(102).merchantDetail.iscollect());

        tap(a.collectButton);
        awaitLoaded();
        assertFalse(a.merchantDetail.iscollect());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(open(102).merchantDetail.iscollect());
    }

    @Test
    public void itsLinksOpenMapPhoneAlbumReviewsAndGoods() {
        MerchantInfoActivity a = open(101);
        tap(a.findViewById(R.id.imageView_phone));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86001001", dial.getDataString());

        tap(a.findViewById(R.id.ll_merchant_info_loc));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationSingleActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(101L, ((Merchant) map.getSerializableExtra("Merchant")).getMerchant_id());

        tap(a.findViewById(R.id.imageView_img));
        assertEquals(PhotoInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tap(a.findViewById(R.id.linearLayout_comment));
        Intent reviews = shadowOf(a).getNextStartedActivity();
        assertEquals(ReviewListActivity.class.getName(), reviews.getComponent().getClassName());
        // The review screen gets the id as a String extra, unlike the long merchant_id this screen
        // is opened with.
        assertEquals("101", reviews.getStringExtra("merchant_id"));
        // The count is shown wrapped in parentheses, here 15 reviews.
        assertEquals("(15)", text(a, R.id.comment_count));

        // Row 1 maps to goodsList index 1, so this product list has no row above its data;
        // merchant 101 must carry at least two goods.
        MerchantFixture.tapRow((android.widget.AdapterView<?>) a.findViewById(R.id.noScrollListView_product), 1);
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(a.goodsList.get(1).getId(), goods.getLongExtra("id", 0));
    }

    @Test
    public void collectingAsksAGuestToLogIn() {
        // There is no login here, so the screen stays in the guest state.
        MerchantInfoActivity a = open(102);
        tap(a.collectButton);
        assertFalse(a.merchantDetail.iscollect());
        // No activity is started and the flag is unchanged; a showing dialog is the only response
        // to the tap.
        assertNull("no request is sent", shadowOf(a).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownMerchantIsReportedAndNothingShows() {
        // 999 is an id the backend has no merchant for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantInfoActivity.class).putExtra("merchant_id", 999L);
        MerchantInfoActivity a = Robolectric.buildActivity(MerchantInfoActivity.class, intent).setup().get();
        awaitLoaded();
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        assertNull(a.merchantDetail);
        // With no detail the info layout stays GONE, and the collect tap below must do nothing
        // rather than fail on the null detail.
        assertEquals(android.view.View.GONE, a.infoLayout.getVisibility());
        tap(a.collectButton);
        assertNull("nothing to collect", shadowOf(a).getNextStartedActivity());
    }
}
