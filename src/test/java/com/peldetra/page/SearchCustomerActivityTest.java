/*
 * Checks the merchant search page's keyword history, its first page of merchants and its further
 * page on scrolling. It also checks that the history survives the page being destroyed and
 * rebuilt, and that a blank keyword is refused. The search helper types a keyword, taps the search
 * text and waits for loading, so every assertion after it sees finished results. setUp and
 * tearDown reset the shared MerchantFixture around each test, and the first test relies on this by
 * expecting an empty history at the start.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.awaitLoaded;
import static com.peldetra.page.MerchantFixture.tap;
import static com.peldetra.page.MerchantFixture.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldetra.R;
import com.peldetra.entity.Merchant;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Merchant search with its keyword history and pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchCustomerActivityTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    private static void search(SearchCustomerActivity a, String keyword) {
        a.searchEditText.setText(keyword);
        // The search is started by tapping the txt_search view, not by an editor action on the
        // text field.
        tap(a.findViewById(R.id.txt_search));
        awaitLoaded();
    }

    @Test
    public void searchKeepsTheKeywordInTheHistoryAndPages() {
        ActivityController<SearchCustomerActivity> controller = Robolectric.buildActivity(SearchCustomerActivity.class).setup();
        SearchCustomerActivity a = controller.get();
        assertTrue(a.historyKeywords.isEmpty());

        search(a, "海鲜");
        // The newest keyword is expected first, and a fixed clear-history entry stays last, so the
        // list holds the keywords plus one action row.
        assertEquals(Arrays.asList("海鲜", "清空历史记录"), a.historyKeywords);
        assertEquals(1, a.merchants.size());
        assertEquals(101L, a.merchants.get(0).getMerchant_id());
        assertEquals(View.VISIBLE, a.merchantListView.getVisibility());

        search(a, "南山");
        assertEquals(Arrays.asList("南山", "海鲜", "清空历史记录"), a.historyKeywords);
        // Only the first 10 merchants load at first; scrolling to the list's end loads the rest,
        // 15 in all for this keyword.
        assertEquals(10, a.merchants.size());
        MerchantFixture.scrollToEnd(a.merchantListView);
        assertEquals("three shops have 南山区 in their address, twelve in their name", 15, a.merchants.size());

        // Row 1 is expected to open merchants.get(0), so position 1 in the list view corresponds
        // to the first merchant.
        tapRow(a.merchantListView, 1);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(MerchantInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(a.merchants.get(0).getMerchant_id(), ((Merchant) opened.getSerializableExtra("Merchant")).getMerchant_id());

        // The first page is taken through pause, stop and destroy, and a new page is built.
        // Finding the same history there shows it is kept outside the activity and read back on
        // creation.
        controller.pause().stop().destroy();
        SearchCustomerActivity again = Robolectric.buildActivity(SearchCustomerActivity.class).setup().get();
        assertEquals(Arrays.asList("南山", "海鲜", "清空历史记录"), again.historyKeywords);
        assertEquals(View.VISIBLE, again.historyListView.getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchCustomerActivity a = Robolectric.buildActivity(SearchCustomerActivity.class).setup().get();
        // Three spaces are treated as an empty keyword. The search only shows a toast, adds no
        // history, loads no merchants and leaves the list hidden.
        search(a, "   ");
        assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(a.historyKeywords.isEmpty());
        assertTrue(a.merchants.isEmpty());
        assertEquals(View.GONE, a.merchantListView.getVisibility());
    }
}
