/*
 * Checks the nearby map screen with the device placed at the fixture's coordinates. It waits for
 * the Baidu map to hold ten markers, each carrying its Merchant in the marker's extra bundle. It
 * then clicks one marker, checks the info card shown, follows the card to the merchant detail, and
 * clicks the map to close the card.
 */
package com.peldetra.page;

import static com.peldetra.page.MerchantFixture.await;
import static com.peldetra.page.MerchantFixture.awaitLoaded;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.peldetra.R;
import com.peldetra.entity.Merchant;
import com.peldetra.view.MapCustomerInfoView;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearby-merchant map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {

    @Before
    public void setUp() throws Exception {
        MerchantFixture.setUp();
        MerchantFixture.placeDevice(MerchantFixture.LAT, MerchantFixture.LNG);
    }

    @After
    public void tearDown() {
        MerchantFixture.tearDown();
    }

    @Test
    public void theMapMarksEachNearbyMerchantAndItsCardOpensTheMerchant() {
        LocationActivity a = Robolectric.buildActivity(LocationActivity.class).setup().get();
        BaiduMap map = LocationActivity.getBaiduMap(a);
        // Markers are polled for first, and only then is the loading state awaited, so both the
        // markers and the header title are in place before the checks.
        await(() -> map.getMarkers().size() == 10);
        awaitLoaded();
        assertEquals("深圳市", ((TextView) a.findViewById(R.id.header).findViewById(R.id.title_view)).getText().toString());
        Set<Long> ids = new HashSet<Long>();
        // Collecting ids into a set exposes duplicates: ten markers must give ten distinct
        // merchant ids.
        for (Marker m : map.getMarkers()) ids.add(((Merchant) m.getExtraInfo().getSerializable("Merchant")).getMerchant_id());
        assertEquals("one marker per merchant", 10, ids.size());

        Marker marker = map.getMarkers().get(0);
        Merchant merchant = (Merchant) marker.getExtraInfo().getSerializable("Merchant");
        // performMarkerClick must report the click as handled, and that click puts the card up as
        // the map's info window.
        assertTrue(map.performMarkerClick(marker));
        View card = map.getInfoWindow().getView();
        assertTrue(card instanceof MapCustomerInfoView);
        assertEquals(merchant.getMerchant_name(), ((TextView) card.findViewById(R.id.text_name)).getText().toString());
        card.findViewById(R.id.merchant).performClick();
        // The intent is read from the application's shadow rather than the activity's, since the
        // card is not the activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(merchant.getMerchant_id(), ((Merchant) opened.getSerializableExtra("Merchant")).getMerchant_id());

        // A click on the map, even at the marker's own position, closes the card, so getInfoWindow
        // returns null afterwards.
        map.performMapClick(marker.getPosition());
        assertNull(map.getInfoWindow());
    }
}
