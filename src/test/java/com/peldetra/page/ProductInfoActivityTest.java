/*
 * Tests the product detail screen and the screens it opens. The open helper builds the screen for
 * a goods id, marked as not from a merchant, and waits for goodsData. The tests follow each link
 * by tapping, reading the next started intent, and often building that screen too. The second test
 * logs in and checks that the buy intent still carries this screen's product after a related
 * product was opened in another instance. This matters because ProductInfoActivity.product is
 * static and shared by both.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.await;
import static com.peldetra.page.MerchantFixture.awaitLoaded;
import static com.peldetra.page.MerchantFixture.tap;
import static com.peldetra.page.MerchantFixture.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.GoodsAlbums;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;
import com.peldetra.view.NoScrollListView;

import java.util.ArrayList;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product detail with its album, reviews and links, and its picture-text page. */
@RunWith(RobolectricTestRunner.class)
public class ProductInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    /**
     * NotFromMerchant is set true on every screen this helper opens; the wait ends only once
     * goodsData is loaded.
     */
    private static ProductInfoActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("id", id).putExtra("NotFromMerchant", true);
        ProductInfoActivity a = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
        awaitLoaded();
        await(() -> a.goodsData != null);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductItsAlbumItsReviewsAndItsLinks() {
        ProductInfoActivity a = open(31);
        // Product 31 belongs to merchant 101. The price is shown with a yen sign and two decimals,
        // and the review count in parentheses.
        assertEquals("海鲜双人套餐", text(a, R.id.txtGoodsNo));
        assertEquals("¥168.00", text(a, R.id.txtBuyPrice));
        assertEquals("(14)", text(a, R.id.txtReviewCount));
        assertEquals("3 张", text(a, R.id.txtAlbumCount));
        assertEquals("海岸城海鲜酒楼", text(a, R.id.shopNameText));
        NoScrollListView related = (NoScrollListView) a.findViewById(R.id.lv_related_products);
        NoScrollListView other = (NoScrollListView) a.findViewById(R.id.lv_other_products);
        assertEquals(a.relatedProducts.size(), related.getAdapter().getCount());
        assertFalse(a.relatedProducts.isEmpty());
        // The related list's row count must equal relatedProducts, while only one other item from
        // the same merchant is listed.
        assertEquals("the merchant's other goods", 1, other.getAdapter().getCount());

        tap(a.goodsImage);
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), photos.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<GoodsAlbums> album = (ArrayList<GoodsAlbums>) photos.getSerializableExtra("MerchantImageList");
        assertEquals(3, album.size());
        PhotoShowActivity show = Robolectric.buildActivity(PhotoShowActivity.class, photos).setup().get();
        assertEquals(3, show.images.size());

        tap(a.findViewById(R.id.layoutReview));
        Intent reviews = shadowOf(a).getNextStartedActivity();
        // The goods id reaches the review screen as a String.
        assertEquals("31", reviews.getStringExtra("goods_id"));
        ReviewListActivity list = Robolectric.buildActivity(ReviewListActivity.class, reviews).setup().get();
        awaitLoaded();
        // Reviews come 10 to a page; scrolling to the end adds the last 4 of 14.
        assertEquals(10, list.reviews.size());
        MerchantFixture.scrollToEnd((android.widget.ListView) list.findViewById(R.id.reviews));
        assertEquals(14, list.reviews.size());

        // Unlike the merchant list, row 0 here opens relatedProducts[0], so no row sits above the
        // data.
        tapRow(related, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.relatedProducts.get(0).getId(), next.getLongExtra("id", 0));

        tap(a.findViewById(R.id.btnPromise));
        Intent promise = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductInfoAnyTimeExitActivity.class.getName(), promise.getComponent().getClassName());
        ProductInfoAnyTimeExitActivity exit = Robolectric.buildActivity(ProductInfoAnyTimeExitActivity.class, promise).setup().get();
        // The promise screen loads exactly the promise_url from this product's data.
        assertEquals(a.goodsData.getPromise_url(), shadowOf((WebView) exit.findViewById(R.id.webview)).getLastLoadedUrl());

        tap(a.findViewById(R.id.btnMerchantInfo));
        Intent merchant = shadowOf(a).getNextStartedActivity();
        assertEquals(MerchantInfoActivity.class.getName(), merchant.getComponent().getClassName());
        // The merchant link passes the Merchant object itself, here merchant 101.
        assertEquals(101L, ((Merchant) merchant.getSerializableExtra("Merchant")).getMerchant_id());
    }

    @Test
    public void buyingAndThePictureTextPageCarryTheProductAndItsMerchant() {
        MerchantFixture.login();
        ProductInfoActivity a = open(33);
        // A related product opened from here, then back: this screen buys its own product again.
        tapRow((NoScrollListView) a.findViewById(R.id.lv_related_products), 0);
        Robolectric.buildActivity(ProductInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // The second instance writes its own product into the static field, so this waits until
        // the field holds an id other than 33.
        await(() -> ProductInfoActivity.product != null && ProductInfoActivity.product.getId() != 33);
        // Resuming the first screen, as on a return to it, must leave its buy button acting for
        // product 33 again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        tap(a.findViewById(R.id.btnBuy));
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(33L, ((Product) buy.getSerializableExtra("Product")).getId());
        assertEquals(102L, ((Merchant) buy.getSerializableExtra("Merchant")).getMerchant_id());
        // memberPension is passed as a double, so 2.56 is compared within a tiny tolerance.
        assertEquals(2.56, buy.getDoubleExtra("memberPension", 0), 1e-9);

        tap(a.findViewById(R.id.layoutPhotoText));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductInfoPhotoTextActivity.class.getName(), page.getComponent().getClassName());
        ProductInfoPhotoTextActivity text = Robolectric.buildActivity(ProductInfoPhotoTextActivity.class, page).setup().get();
        // The picture-text page loads the goods load path for id 33 under the fixture's base URL.
        assertEquals(MerchantFixture.url() + "/api/open/goods/load.htm?id=33", shadowOf(text.detailWebView).getLastLoadedUrl());
        tap(text.findViewById(R.id.merchant_info_layout));
        Intent merchant = shadowOf(text).getNextStartedActivity();
        assertEquals(MerchantInfoActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals(102L, ((Merchant) merchant.getSerializableExtra("Merchant")).getMerchant_id());
        tap(text.findViewById(R.id.btnBuy));
        Intent buyFromText = shadowOf(text).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), buyFromText.getComponent().getClassName());
        // Buying from the picture-text page carries a Merchant too; only its presence is checked.
        assertNotNull(buyFromText.getSerializableExtra("Merchant"));
    }
}
