/*
 * Drives a merchant's single-location map page through to a driving route and its step detail,
 * building each page from the Intent the page before it started. Robolectric only records started
 * activities, so each next page is built from getNextStartedActivity. setUp resets the shared
 * MerchantFixture and places the simulated device at the fixture's coordinates, and tearDown
 * restores the fixture. The test opens LocationSingleActivity with a Merchant extra and taps the
 * route button. It then builds DrivingSearchActivity, chooses driving, waits for its single
 * result, and opens DrivingDetailsActivity from the first row.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.await;
import static com.peldetra.page.MerchantFixture.awaitLoaded;
import static com.peldetra.page.MerchantFixture.tap;
import static com.peldetra.page.MerchantFixture.tapRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.MapSearchResult;
import com.peldetra.entity.Merchant;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A merchant's address map; route search by car and its detail. */
@RunWith(RobolectricTestRunner.class)
public class RouteSearchTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
        // The device position is set before any activity is built, because the start label
        // asserted below names this located position.
        MerchantFixture.placeDevice(MerchantFixture.LAT, MerchantFixture.LNG);
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    @Test
    public void routeByCarFromTheLocatedPositionToTheMerchantAndItsDetail() {
        Merchant merchant = new Merchant();
        merchant.setMerchant_id(102);
        merchant.setMerchant_name("蛇口渔港酒家");
        merchant.setAddress("深圳市南山区蛇口望海路12号");
        merchant.setLatitude(22.4868);
        merchant.setLongitude(113.9212);
        // The merchant goes in as the "Merchant" extra, and the page is expected to show exactly
        // one marker for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationSingleActivity.class).putExtra("Merchant", merchant);
        LocationSingleActivity single = Robolectric.buildActivity(LocationSingleActivity.class, intent).setup().get();
        // The info panel becomes visible only after the page has taken in the merchant, so the
        // test polls instead of asserting straight after setup.
        await(() -> single.infoLayout.getVisibility() == View.VISIBLE);
        assertEquals("蛇口渔港酒家", single.nameText.getText().toString());
        assertEquals(1, LocationSingleActivity.getBaiduMap(single).getMarkers().size());

        tap(single.findViewById(R.id.routeButton));
        // The recorded intent is taken from the page and used unchanged to build the route page,
        // so that page gets the same extras.
        Intent route = shadowOf(single).getNextStartedActivity();
        assertEquals(DrivingSearchActivity.class.getName(), route.getComponent().getClassName());
        DrivingSearchActivity search = Robolectric.buildActivity(DrivingSearchActivity.class, route).setup().get();
        // awaitLoaded runs after setup and again after the driving tap, because either step can
        // start a load that must finish before results are read.
        awaitLoaded();
        tap(search.findViewById(R.id.driveWay));
        awaitLoaded();
        // The condition requires exactly one result whose resultType is 2 before any of its fields
        // are read.
        await(() -> search.results.size() == 1 && search.results.get(0).resultType == 2);
        MapSearchResult result = search.results.get(0);
        assertTrue(result.distance > 5000);
        // The title is built from the distance. For example, a distance of 6123 must give the
        // title "驾车6123米到达终点".
        assertEquals("驾车" + result.distance + "米到达终点", result.titles.get(0));
        // matches() needs the whole label to fit the pattern, and the parentheses are escaped
        // because they are regex metacharacters.
        assertTrue(((TextView) search.findViewById(R.id.startAddress)).getText().toString().matches("我的位置\\(.*南山区科技园\\)"));

        ListView list = (ListView) search.findViewById(R.id.searchDrivingResultList);
        tapRow(list, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DrivingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        DrivingDetailsActivity details = Robolectric.buildActivity(DrivingDetailsActivity.class, detail).setup().get();
        // The detail page's title must equal the search result's first title, which shows the
        // title is passed along with the row's intent.
        assertEquals(result.titles.get(0), ((TextView) details.findViewById(R.id.drivingRouteTitle)).getText().toString());
        ListView steps = DrivingDetailsActivity.getStepList(details);
        assertEquals(1, steps.getAdapter().getCount());
        List<?> overlays = ((com.baidu.mapapi.map.MapView) details.findViewById(R.id.drivingMapView)).getMap().getOverlays();
        // A non-empty overlay list on the detail map is what counts here as the route being drawn.
        assertFalse("the route is drawn", overlays.isEmpty());
    }
}
