package com.peldetra.page;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldetra.TestApp;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.entity.LocationInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.entity.dto.CityArea;
import com.peldetra.manager.LoginManager;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubs.server.Server;

/**
 * For the merchant screens' tests: the stand-in server restarted from stubs/seed.json plus twelve
 * more 美食 shops in 南山区 and twelve more reviews of goods 31 (so lists reach a second page), a
 * user located in 深圳市南山区 with the city's types and counties cached as the home screen leaves
 * them, and a member logged in on request.
 */
final class MerchantFixture {

    static final double LAT = 22.5405;
    static final double LNG = 113.9346;

    private static File seed;

    private MerchantFixture() {
    }

    /** Call from @Before: the shared stand-in restarts from the richer seed. */
    static Server setUp() throws Exception {
        TestApp.setUp();
        if (seed == null) {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray merchants = data.getAsJsonArray("merchants");
            JsonObject model = merchants.get(0).getAsJsonObject();
            for (int i = 1; i <= 12; i++) {
                JsonObject m = model.deepCopy();
                m.addProperty("merchant_id", 900 + i);
                m.addProperty("merchant_name", "南山小馆" + i);
                m.addProperty("fraction", i / 100.0);
                m.addProperty("latitude", LAT + i * 0.002);
                merchants.add(m);
            }
            JsonArray reviews = data.getAsJsonArray("reviews");
            JsonObject review = reviews.get(0).getAsJsonObject();
            for (int i = 1; i <= 12; i++) {
                JsonObject r = review.deepCopy();
                r.addProperty("memberName", "食客" + i);
                r.addProperty("content", "第" + i + "次来，依然好吃。");
                reviews.add(r);
            }
            seed = File.createTempFile("merchant-seed", ".json");
            seed.deleteOnExit();
            Files.write(seed.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("stub.seed", seed.getPath());
        Server server;
        try {
            server = TestApp.freshServer();
        } finally {
            System.clearProperty("stub.seed");
        }
        CacheUtil.userInfo = null;
        // The tap filter's last time is static and may come from an earlier test's clock.
        SystemApplication.mLastClickTime = 0;
        locate();
        return server;
    }

    /** Call from @After: the shared stand-in goes back to its own seed. */
    static void tearDown() {
        TestApp.freshServer();
        CacheUtil.userInfo = null;
    }

    static String url() {
        return Environment.SERVICE_API_URL;
    }

    /** What the welcome and home screens leave behind: position, city, business types, counties. */
    static void locate() {
        LocationInfo location = new LocationInfo();
        location.setCityName("深圳市");
        location.setCityCode("440300");
        location.setAddress("广东省深圳市南山区科技园");
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        CacheUtil.locationInfo = location;
        CacheUtil.cityArea = new CityArea("440300", "深圳市", "", "");
        CacheUtil.listCustomerTypeInfo = new ArrayList<CustomerTypeInfo>();
        String[][] types = {{"1001", "美食"}, {"1002", "酒店"}, {"1003", "休闲娱乐"}, {"1004", "丽人"}, {"1005", "购物"}};
        for (String[] t : types) {
            CustomerTypeInfo type = new CustomerTypeInfo();
            type.setMenu_code(t[0]);
            type.setMenu_subtitle(t[1]);
            CacheUtil.listCustomerTypeInfo.add(type);
        }
        CacheUtil.listCountyInfo = new ArrayList<CityInfo>();
        String[][] counties = {{"", "全部区县"}, {"440303", "罗湖区"}, {"440304", "福田区"}, {"440305", "南山区"}};
        for (String[] c : counties) {
            CityInfo county = new CityInfo();
            county.setCurrentCode(c[0]);
            county.setCurrentName(c[1]);
            CacheUtil.listCountyInfo.add(county);
        }
    }

    /** The seed's member 13800138000 logs in, as the login screen leaves it. */
    static UserInfo login() {
        TestApp.Reply<ResultEntity<UserInfo>> reply =
                TestApp.call(cb -> new LoginManager().userLogin("13800138000", "123456", cb));
        assertNull(reply.error, reply.error);
        CacheUtil.userInfo = reply.value.getData();
        return CacheUtil.userInfo;
    }

    /** Lets time pass (the main looper's clock included, for delayed work) until the condition holds, 10 s at most. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Until the screen's loading dialog is gone, that is, its request has been answered. */
    static void awaitLoaded() {
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device's position and what the geocoder says of it, for the location client. */
    static void placeDevice(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("深圳市");
        address.setPostalCode("440300");
        address.setAddressLine(0, "广东省深圳市南山区科技园");
        shadowOf(BaiduMapManager.getLocationClient(BaiduMapManager.getInstance()).getGeocoder())
                .setFromLocation(Collections.singletonList(address));
    }

    /** A user's tap: the screens drop taps closer than 500 ms to the one before. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user scrolls the list to its last row; a page it asks for has arrived on return. */
    static void scrollToEnd(android.widget.ListView list) {
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A tap on a list row (position counts header rows). */
    static void tapRow(android.widget.AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
