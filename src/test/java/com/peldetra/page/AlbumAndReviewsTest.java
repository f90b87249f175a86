/*
 * Checks the merchant photo album and the reviews list against data that MerchantFixture sets up
 * before each test and tears down after it. The album test opens PhotoInfoActivity for merchant
 * 101 and reads its images and types lists once the load has finished. It then taps the type grid
 * to filter the photos, opens one photo, and follows the started intent into PhotoShowActivity.
 * The reviews test opens ReviewListActivity with a total count of 14 and scrolls to the end to
 * page in the rest. The shared steps (await, awaitLoaded, tapRow, scrollToEnd) come from
 * MerchantFixture.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.await;
import static com.peldetra.page.MerchantFixture.awaitLoaded;
import static com.peldetra.page.MerchantFixture.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.GoodsAlbums;
import com.peldetra.entity.Merchant;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The merchant album by type and its full-screen photos, and the reviews list page by page. */
@RunWith(RobolectricTestRunner.class)
public class AlbumAndReviewsTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    @Test
    public void albumTypeTabsFilterThePhotosAndAPhotoOpensFullScreen() {
        Merchant merchant = new Merchant();
        merchant.setMerchant_id(101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoInfoActivity.class).putExtra("Merchant", merchant);
        PhotoInfoActivity a = Robolectric.buildActivity(PhotoInfoActivity.class, intent).setup().get();
        awaitLoaded();
        // After the load: three photos, and three type tabs with "全部" first.
        assertEquals(3, a.images.size());
        assertEquals(3, a.types.size());
        assertEquals("全部", a.types.get(0).type_name);
        assertEquals("环境", a.types.get(1).type_name);
        assertEquals("菜品", a.types.get(2).type_name);

        GridView types = (GridView) a.findViewById(R.id.grid_merchant_type);
        tapRow(types, 2);
        // Tab 2 leaves 1 photo and tab 1 leaves 2. Since 1 + 2 = 3, each photo belongs to exactly
        // one of the two types.
        assertEquals(1, a.images.size());
        assertEquals("招牌", a.images.get(0).getRemark());
        tapRow(types, 1);
        assertEquals(2, a.images.size());
        // Tab 0 brings back all three photos, so grid position 2 below is the third of all three.
        tapRow(types, 0);
        assertEquals(3, a.images.size());

        tapRow((GridView) a.findViewById(R.id.grid_merchant_image), 2);
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), show.getComponent().getClassName());
        // The started intent carries the tapped position as "index".
        assertEquals(2, show.getIntExtra("index", -1));
        PhotoShowActivity photos = Robolectric.buildActivity(PhotoShowActivity.class, show).setup().get();
        ArrayList<GoodsAlbums> list = photos.images;
        // The full-screen page holds all three photos, not a filtered set, and opens the pager at
        // item 2.
        assertEquals(3, list.size());
        ViewPager pager = (ViewPager) photos.findViewById(R.id.main_one_viewpager);
        assertEquals(2, pager.getCurrentItem());
        // The pager keeps only some pages as children, so the labels of every child are collected.
        // The current page, the third of three, must show "3/3".
        java.util.List<String> labels = new ArrayList<String>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            labels.add(((TextView) pager.getChildAt(i).findViewById(R.id.photo_index)).getText().toString());
        }
        assertTrue(labels.toString(), labels.contains("3/3"));
    }

    @Test
    public void reviewsLoadTheSecondPageOnScrolling() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewListActivity.class)
                .putExtra("goods_id", "31").putExtra("totalcount", 14);
        ReviewListActivity a = Robolectric.buildActivity(ReviewListActivity.class, intent).setup().get();
        awaitLoaded();
        // The first page holds 10 reviews.
        assertEquals(10, a.reviews.size());

        com.peldetra.view.OSRefreshListView list = (com.peldetra.view.OSRefreshListView) a.findViewById(R.id.reviews);
        MerchantFixture.scrollToEnd(list);
        // Scrolling to the end fetches page 2, which adds the remaining 4 (10 + 4 = 14) and sets
        // pageIndex to 2.
        assertEquals("page 2 holds the other 4", 14, a.reviews.size());
        assertEquals(2, a.pageIndex);
        // A further scroll adds nothing; the count stays at 14.
        MerchantFixture.scrollToEnd(list);
        assertEquals("no page 3", 14, a.reviews.size());
    }
}
