/*
 * Exercises the merchant list screen with its filters and paging. The choose helper opens a
 * filter's popup and taps the named row. The first test narrows by type, area and sort, checks
 * every row against the expected id set and order, pages twice and opens a row. The second test
 * clears the cached location and expects an error toast and an empty list. Each test sets the
 * static MerchantListActivity.isFinish before building the screen, and MerchantFixture sets up and
 * tears down around each.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.awaitLoaded;
import static com.peldetra.page.MerchantFixture.scrollToEnd;
import static com.peldetra.page.MerchantFixture.tap;
import static com.peldetra.page.MerchantFixture.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.utils.PopupWindowFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The merchant list tab with its type, area and sort filters and its pages. */
@RunWith(RobolectricTestRunner.class)
public class MerchantListActivityTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    /**
     * Reads the popup from the static PopupWindowFactory.popupWindow, so it relies on the tap
     * having just shown that popup. It matches rows by MerchantScreenPopData name, taps the first
     * match and waits for the reload, and fails the test if no row has that name.
     */
    private static void choose(TextView filter, String name) {
        tap(filter);
        ListView list = (ListView) PopupWindowFactory.popupWindow.getContentView().findViewById(R.id.lstv_popwindow_info);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((MerchantScreenPopData) list.getAdapter().getItem(i)).getName())) {
                tapRow(list, i);
                awaitLoaded();
                return;
            }
        }
        fail("no " + name + " in the popup");
    }

    @Test
    public void filterByTypeAreaAndSortThenLoadTheSecondPage() {
        MerchantListActivity.isFinish = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantListActivity.class).putExtra("isNotTab", 1);
        MerchantListActivity a = Robolectric.buildActivity(MerchantListActivity.class, intent).setup().get();
        awaitLoaded();
        // Before any choice the type and area filters show their all-values labels, and a first
        // page of 10 is loaded.
        assertEquals("全部", a.typeText.getText().toString());
        assertEquals("全部区县", a.areaText.getText().toString());
        assertEquals(10, a.merchants.size());

        choose(a.typeText, "美食");
        choose(a.areaText, "南山区");
        choose(a.sortText, "积分率最高");
        assertEquals("美食", a.titleView.getText().toString());
        assertEquals(10, a.merchants.size());
        // The expected pool is 101, 102 and 901 to 912, 14 ids in all, which matches the 10-plus-4
        // total after paging.
        Set<Long> southFood = new HashSet<Long>(Arrays.asList(101L, 102L));
        for (long id = 901; id <= 912; id++) southFood.add(id);
        for (int i = 0; i < a.merchants.size(); i++) {
            Merchant m = a.merchants.get(i);
            assertTrue(m.getMerchant_name(), southFood.contains(m.getMerchant_id()));
            // Sorting by highest integral ratio means getFraction never rises down the list; equal
            // neighbours are allowed.
            if (i > 0) assertTrue("highest integral ratio first", a.merchants.get(i - 1).getFraction() >= m.getFraction());
        }

        scrollToEnd(a.merchantList);
        // The second page holds 4 of the 14 matches, fewer than the 10 of a full page.
        assertEquals("the second page (4 more) is added", 14, a.merchants.size());
        Set<Long> ids = new HashSet<Long>();
        for (Merchant m : a.merchants) ids.add(m.getMerchant_id());
        assertEquals("no merchant twice", 14, ids.size());
        // A second scroll after the short page adds nothing, so the count stays at 14.
        scrollToEnd(a.merchantList);
        assertEquals("a short page ends the list", 14, a.merchants.size());

        // Position 1 opens merchants[0], so one row sits above the data in this ListView.
        tapRow(a.merchantList, 1);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(MerchantInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(a.merchants.get(0).getMerchant_id(), ((Merchant) opened.getSerializableExtra("Merchant")).getMerchant_id());
    }

    @Test
    public void withoutALocationNothingIsAsked() {
        // With no cached location the screen shows the toast and the failed-location label and
        // leaves merchants empty.
        com.peldetra.sys.CacheUtil.locationInfo = null;
        MerchantListActivity.isFinish = true;
        MerchantListActivity a = Robolectric.buildActivity(MerchantListActivity.class).setup().get();
        assertEquals("位置获取失败，无法操作", ShadowToast.getTextOfLatestToast());
        assertEquals("定位失败!", ((TextView) a.findViewById(R.id.tv_map_address)).getText().toString());
        assertTrue(a.merchants.isEmpty());
    }
}
