/*
 * Checks that BaiduMapManager.startLocation turns a device position into a BDLocation for its
 * listener and a filled CacheUtil.locationInfo. It also checks that with no position the listener
 * still gets a result, which is null. The position comes from Robolectric's shadow
 * LocationManager, and the address from the shadow Geocoder of the manager's location client. The
 * listener writes into one-element arrays because the anonymous class cannot assign the test's
 * fields by name, and awaitResult runs the main looper until done is set.
 */
package com.peldetra.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.peldetra.TestApp;
import com.peldetra.sys.CacheUtil;

import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapManagerTest {

    private final BDLocation[] received = new BDLocation[1];
    private final boolean[] done = new boolean[1];
    private final BaiduMapManager.IBaiduMapListener listener = new BaiduMapManager.IBaiduMapListener() {
        public void start() {
        }

        public void stop() {
        }

        public void result(BDLocation location) {
            received[0] = location;
            done[0] = true;
        }
    };

    @Before
    public void setUp() {
        TestApp.setUp();
        // locationInfo is static and outlives a test, so it is cleared for the null check in the
        // second test to mean anything.
        CacheUtil.locationInfo = null;
    }

    private void awaitResult(long millis) throws InterruptedException {
        // Unlike TestApp.waitUntil, this loop just stops at the deadline and then asserts, so a
        // timeout reads as a missing result.
        long end = System.currentTimeMillis() + millis;
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("the listener got a result", done[0]);
    }

    @Test
    public void startLocationCachesTheDevicePositionAndCity() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Permission is granted only in this test; the no-position test grants none and sets no
        // fix.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0415);
        fix.setLongitude(118.7781);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("南京市");
        address.setPostalCode("320100");
        address.setAddressLine(0, "江苏省南京市玄武区中山路1号");
        BaiduMapManager manager = BaiduMapManager.getInstance();
        // The geocoder reached through the manager's location client is shadowed to return this
        // single address.
        shadowOf(BaiduMapManager.getLocationClient(manager).getGeocoder())
                .setFromLocation(Collections.singletonList(address));

        manager.startLocation(listener);
        awaitResult(2000);

        assertNotNull(received[0]);
        // City name and code come from the address's locality and postal code, and the cached
        // address is the address line without the province prefix 江苏省.
        assertEquals("南京市", CacheUtil.locationInfo.getCityName());
        assertEquals("320100", CacheUtil.locationInfo.getCityCode());
        assertEquals("南京市玄武区中山路1号", CacheUtil.locationInfo.getAddress());
        assertEquals(32.0415, CacheUtil.locationInfo.getLatitude(), 1e-6);
        assertEquals(118.7781, CacheUtil.locationInfo.getLongitude(), 1e-6);
    }

    @Test
    public void noPositionReachesTheListenerAsNullWithinTheTimeout() throws Exception {
        BaiduMapManager.getInstance().startLocation(listener);
        // The wait is 12 s, longer than TestApp's 10 s limit, because the null result is expected
        // only once locating gives up.
        awaitResult(12000);
        assertNull(received[0]);
        assertNull(CacheUtil.locationInfo);
    }
}
