/*
 * Checks the specialty zone's product list. The page shows six products at first and reorders them
 * under the sales tab. A header-bar keyword search narrows the list to one product and returns to
 * the first tab, and tapping that product opens its detail with two flags set. ids() reads the
 * page's products through the static accessor and maps them to ids, so orderings compare as plain
 * lists. Every step polls with await because the list is refilled after each tap.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.await;
import static com.peldetra.page.MerchantFixture.tap;
import static com.peldetra.page.MerchantFixture.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.peldetra.R;
import com.peldetra.entity.Product;
import com.peldetra.view.SpecialtyHeaderBarView;
import com.peldetra.view.refreshext.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The specialty zone, by sales and by keyword. */
@RunWith(RobolectricTestRunner.class)
public class SpecialtyZoneActivityTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    @SuppressWarnings("unchecked")
    private static List<Long> ids(SpecialtyZoneActivity a) {
        List<Long> ids = new ArrayList<Long>();
        // The accessor's result is cast to a list of Product, which is why the method suppresses
        // the unchecked warning. Ids are collected in list order.
        for (Product p : (List<Product>) SpecialtyZoneActivity.getProducts(a)) ids.add(p.getId());
        return ids;
    }

    @Test
    public void bySalesThenByKeyword() {
        SpecialtyZoneActivity a = Robolectric.buildActivity(SpecialtyZoneActivity.class).setup().get();
        await(() -> ids(a).size() == 6);

        tap(a.findViewById(R.id.rg_btn_1));
        // List.equals compares element by element, so the sales tab must give exactly this order,
        // not just these ids.
        List<Long> bySales = Arrays.asList(36L, 40L, 31L, 39L, 33L, 35L);
        await(() -> ids(a).equals(bySales));

        SpecialtyHeaderBarView header = (SpecialtyHeaderBarView) a.findViewById(R.id.headerbar);
        header.getEt_search().setText("海鲜");
        // The search button is checked to be visible once the field has text, before it is tapped.
        assertEquals(android.view.View.VISIBLE, header.getTv_search().getVisibility());
        tap(header.getTv_search());
        await(() -> ids(a).equals(Arrays.asList(31L)));
        assertTrue("the search goes back to the first tab", ((android.widget.RadioButton) a.findViewById(R.id.rg_btn_all)).isChecked());

        ListView list = ((PullToRefreshListView) a.findViewById(R.id.plv_specialty)).getRefreshableView();
        tapRow(list, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), opened.getComponent().getClassName());
        // Both boolean extras are read with a default of false, so the assertions fail if the
        // extras are absent, not only if they are false.
        assertEquals(31L, opened.getLongExtra("id", 0));
        assertTrue(opened.getBooleanExtra("NotFromMerchant", false));
        assertTrue(opened.getBooleanExtra("FromSpecialty", false));
    }
}
