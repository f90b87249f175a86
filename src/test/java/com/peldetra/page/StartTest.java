/*
 * Launches the app as from the launcher through Host and follows which screens it reaches. The
 * cases are a first run, a later run in an open city, a located city that is not open, no network,
 * saved credentials and the update download. Host is configured fluently before launch, and settle
 * and waitUntil advance the app until its asynchronous steps finish. reached() lists the reached
 * activities by simple name in order, and outside() collects intents sent to other apps. The last
 * two tests run a local HttpServer on a free port and stop it in finally even when an assertion
 * fails.
 */
package com.peldetra.page;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldetra.Host;
import com.peldetra.R;
import com.peldetra.adapter.CityAdapter;
import com.peldetra.entity.ConfigInfo;
import com.peldetra.http.NYURLConnUtil;
import com.peldetra.manager.LoginManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.NYAlertDialogUtil;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.view.UploadDialogView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start, from the launcher icon, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * This application context is used for preference reads and for file and database paths.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String cityName(Activity index) {
        return ((TextView) index.findViewById(R.id.tv_cityname)).getText().toString();
    }

    @Test
    public void firstOpenReachesTheGuideWhoseLastPageOpensWelcome() {
        Host host = new Host().inShenzhen();
        GuideActivity guide = (GuideActivity) host.launch();
        // The preference is read with a default of true, so false proves the guide wrote it, not
        // merely that it is missing.
        assertFalse("the guide records itself as seen", PreferencesUtils.getBoolean(app, "isFirstOpen", true));
        ViewPager pager = guide.findViewById(R.id.guide_vp_pager);
        View start = guide.findViewById(R.id.guide_iv_start_button);
        // The guide has three pages, and the start button is hidden on page index 1 and shown only
        // on the last, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        File database = app.getDatabasePath("jfb_area.db");
        // The test holds here until the area database file reaches this exact length, so the next
        // screens start with the file fully written.
        host.waitUntil(() -> database.length() == 12288);

        start.performClick();
        host.settle();
        assertTrue(guide.isDestroyed());
        // Only the first three screens are compared, so screens reached after WelcomeActivity do
        // not affect the result.
        assertEquals(Arrays.asList("SplashActivity", "GuideActivity", "WelcomeActivity"), host.reached().subList(0, 3));
    }

    @Test
    public void aLaterOpenInAnOpenCityReachesTheHomeTab() {
        Host host = new Host().inShenzhen().seenGuide();
        host.launch();
        // For a later run the whole list is compared, so no extra screen may appear between splash
        // and home.
        assertEquals(Arrays.asList("SplashActivity", "WelcomeActivity", "MainTabHost", "IndexActivity"), host.reached());
        assertEquals("深圳市", cityName(host.current()));
        assertEquals("440300", PreferencesUtils.getString(app, "current_city_code"));
        // The version is read with a default of 0, so 188 can only come from the area table stored
        // from the server.
        assertEquals("the area table came from the server", 188, PreferencesUtils.getInt(app, "city_info_version", 0));
        File welcomeImage = new File(Environment.getExternalStorageDirectory(), "JiFenBao/imageloader/image/homeImage.jpg");
        // The welcome image is saved under external storage, and the test waits until the file has
        // content.
        host.waitUntil(() -> welcomeImage.length() > 0);

        host.tap("取消");
        // After the cancel tap dismisses the dialog, settle returns the activity now on top, which
        // is the tab host.
        Activity tabs = host.settle();
        // The first back press only shows the press-again toast and keeps the tabs; the second
        // finishes them.
        tabs.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void aLocatedCityNotOpenAsksForACityAndTheChoiceOpensTheTabs() {
        Host host = new Host().locate("株洲市", "430200", 27.8274, 113.1340).seenGuide();
        host.launch();
        assertTrue(host.describe(), host.describe().contains("您当前的城市 【株洲市】 暂未开通!请选择一个城市!"));
        host.tap("确定");
        CityListActivity cities = (CityListActivity) host.settle();
        ListView list = cities.findViewById(R.id.cityList);
        CityAdapter adapter = (CityAdapter) list.getAdapter();
        // The row is found by its city name, so the test does not depend on the list's order; if
        // several rows match, the last one wins.
        int changsha = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("长沙市".equals(adapter.getItem(i).getCurrentName())) {
                changsha = i;
            }
        }
        // A null view is passed, and the found index serves as both position and id.
        list.performItemClick(null, changsha, changsha);
        host.settle();
        assertTrue(host.top() instanceof MainTabHost);
        assertEquals("长沙市", cityName(host.current()));
    }

    @Test
    public void offlineWelcomeOffersTheWifiSettings() {
        Host host = new Host().inShenzhen().seenGuide().offline();
        Activity welcome = host.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(host.describe(), host.describe().contains("获取网络状态失败!请检查网络设置!"));
        host.tap("确定");
        host.settle();
        // Confirming opens the Wi-Fi settings as an intent to another app, and the welcome page is
        // then destroyed.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, host.outside().get(0).getAction());
        assertTrue(welcome.isDestroyed());
    }

    @Test
    public void savedCredentialsLogInAtStart() {
        Host host = new Host().inShenzhen().seenGuide();
        // The credentials are saved as "mobile|password" before launch, so the start-up login
        // finds them.
        new LoginManager().saveUseridAndUserPWD("13800138000|123456");
        host.launch();
        assertNotNull(CacheUtil.userInfo);
        assertEquals("13800138000", CacheUtil.userInfo.getmMobile());
        assertFalse(TextUtils.isEmpty(PreferencesUtils.getString(app, "token")));
        // After the automatic login, the update dialog is still expected.
        assertTrue("then the update check", host.describe().contains("升级提示 v1.1"));
    }

    @Test
    public void theUpdateCheckOffersTheNewVersionAndDownloadsItWithProgress() {
        Host host = new Host().inShenzhen().seenGuide();
        host.launch();
        assertTrue(host.describe(), host.describe().contains("升级提示 v1.1"));
        host.tap("去升级");
        host.waitUntil(() -> !host.outside().isEmpty());
        Intent install = host.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must be exactly 65536 bytes, which is read from the install intent's
        // file path.
        assertEquals(65536, new File(install.getData().getPath()).length());
        assertTrue("kept in the app's own files", install.getData().getPath().startsWith(app.getFilesDir().getPath()));
        ProgressBar progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The first progress bar found among the shown dialogs is kept; later dialogs without
            // one do not overwrite it.
            progress = progress != null ? progress : dialog.getWindow().getDecorView().findViewById(R.id.upload_progressBar);
        }
        assertTrue(progress.getProgress() > 0);
    }

    @Test
    public void aDownloadPastTwentyOneMegabytesStillInstalls() throws Exception {
        // 22 × 1024 × 1024 = 23,068,672 bytes, just past 21 MiB.
        int size = 22 * 1024 * 1024;
        HttpServer files = HttpServer.create(new InetSocketAddress(0), 0);
        files.createContext("/big.apk", exchange -> {
            // The full length is declared before the body, so the client knows the size it should
            // receive.
            exchange.sendResponseHeaders(200, size);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[65536];
                // The body is sent as 65536-byte chunks. Since 23,068,672 / 65536 = 352 exactly,
                // the bytes sent equal the declared length.
                for (int sent = 0; sent < size; sent += chunk.length) {
                    out.write(chunk);
                }
            }
        });
        files.start();
        try {
            Host host = new Host().inShenzhen().seenGuide();
            MainTabHost tabs = (MainTabHost) host.launch();
            ConfigInfo release = new ConfigInfo();
            release.url = "http://127.0.0.1:" + files.getAddress().getPort() + "/big.apk";
            release.size = size;
            // The progress dialog is put on the tabs page before startDownload is called, so it is
            // in place when the download starts.
            tabs.uploadDialog = new UploadDialogView();
            NYAlertDialogUtil.showDialog(tabs, "APK下载中...", tabs.uploadDialog.getView(tabs), false, null, null);
            MainTabHost.startDownload(tabs, release);
            host.waitUntil(() -> !host.outside().isEmpty());
            // The whole saved file must match the served size, so a download cut short fails here.
            assertEquals(size, new File(host.outside().get(0).getData().getPath()).length());
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void twoDownloadsAtOnceEachReadTheirOwnAnswerAndTheQueryGoesAsGiven() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress(0), 0);
        // A cached thread pool lets the server handle the two requests at the same time, so the
        // fast one is answered while the slow one sleeps.
        files.setExecutor(Executors.newCachedThreadPool());
        files.createContext("/", exchange -> {
            if ("/slow".equals(exchange.getRequestURI().getPath())) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // The handler echoes the raw query, still percent-encoded, so the client's string
            // shows exactly what it sent.
            byte[] body = exchange.getRequestURI().getRawQuery().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        files.start();
        try {
            String base = "http://127.0.0.1:" + files.getAddress().getPort();
            String[] slow = new String[1];
            Thread first = new Thread(() -> slow[0] = NYURLConnUtil.requestStr(base + "/slow?name=a%26b%2Bc", null, null));
            first.start();
            // The 300 ms pause lets the slow request reach the server first. That request then
            // sleeps 1000 ms, so the fast answer comes back while the slow one is still open.
            Thread.sleep(300);
            assertEquals("q=fast", NYURLConnUtil.requestStr(base + "/fast?q=fast", null, null));
            first.join();
            // The slow thread gets its own query back with %26 and %2B intact, neither decoded nor
            // mixed up with the fast answer.
            assertEquals("name=a%26b%2Bc", slow[0]);
        } finally {
            files.stop(0);
        }
    }
}
