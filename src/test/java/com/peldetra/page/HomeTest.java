/*
 * Launches the app through `Host` as a returning user in Shenzhen, declines the update prompt and
 * drives the home tab of `IndexActivity` and the screens it opens. It covers county and city
 * choice, the prompt offering the located city, a category opening the merchant list, the
 * flash-sale label and its taps, the banner carousel shown from cached banners, QR scanning with a
 * synthetic camera frame, and the letter index of the city list. One `Host` per test is kept in a
 * field; `home()` creates it only when the test has not already built one with its own
 * preferences. State is shared through statics such as `CacheUtil`, `PreferencesUtils`,
 * `PopupWindowFactory.popupWindow` and the latest toast.
 */
package com.peldetra.page;

import static org.junit.Assert.*;

import android.app.Application;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peldetra.Host;
import com.peldetra.TestApp;
import com.peldetra.R;
import com.peldetra.entity.Banner;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.JsonParser;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.view.BladeView;
import com.peldetra.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeDataCallBack;

/** The home tab and the city list, reached from the launcher in Shenzhen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until `home()` runs or a test builds its own `Host` to seed preferences before
     * launching.
     */
    private Host host;

    /** A later open in Shenzhen, the update declined: the home tab. */
    private IndexActivity home() {
        // Built lazily so a test that prepared `host` first, as the carousel test does, keeps its
        // stored preferences.
        if (host == null) {
            host = new Host().inShenzhen().seenGuide();
        }
        host.launch();
        // Declines the update dialog shown at launch, so the home tab is in front.
        host.tap("取消");
        host.settle();
        return (IndexActivity) host.current();
    }

    private static String cityName(IndexActivity index) {
        return ((TextView) index.findViewById(R.id.tv_cityname)).getText().toString();
    }

    /** Taps the row of this adapter view whose item (a city or a business type) shows the text. */
    private static void tapItem(AdapterView<?> view, String text) {
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            // Rows must be `CityInfo` or `CustomerTypeInfo`; any other item type fails the cast.
            String shown = item instanceof CityInfo ? ((CityInfo) item).getCurrentName() : ((CustomerTypeInfo) item).getMenu_subtitle();
            if (text.equals(shown)) {
                // No row view is passed, and the id equals the position.
                view.performItemClick(null, i, i);
                return;
            }
        }
        // Also reached when the adapter is empty, so a missing row fails the test by name.
        throw new AssertionError("no " + text);
    }

    @SuppressWarnings("unchecked")
    private static List<Merchant> merchants(IndexActivity index) {
        // The activity's list comes back untyped, hence the unchecked suppression.
        return IndexActivity.getMerchants(index);
    }

    @Test
    public void choosingACountyReloadsTheNearbyMerchants() {
        IndexActivity index = home();
        // Before a county is chosen, the list spans the whole city, so shops in another district
        // appear.
        assertTrue(merchants(index).stream().anyMatch(m -> m.getAddress().contains("福田区")));
        index.findViewById(R.id.ll_city).performClick();
        host.settle();
        // The popup is kept statically by the factory; this is the county popup just opened.
        GridView counties = PopupWindowFactory.popupWindow.getContentView().findViewById(R.id.gv_county);
        // Row 0 is the whole-city entry, which is why `tapItem` finds 南山区 by name rather than by
        // position.
        assertEquals("全部区县", ((CityInfo) counties.getAdapter().getItem(0)).getCurrentName());
        tapItem(counties, "南山区");
        host.settle();
        assertEquals("深圳市--南山区", cityName(index));
        // Checked first because `allMatch` on an empty list is true and would pass without any
        // reload.
        assertFalse(merchants(index).isEmpty());
        assertTrue(merchants(index).stream().allMatch(m -> m.getAddress().contains("南山区")));

        ListView list = index.findViewById(R.id.lv_merchants);
        list.performItemClick(null, 0, 0);
        host.settle();
        assertTrue(host.top() instanceof MerchantInfoActivity);
        assertEquals(merchants(index).get(0).getMerchant_name(),
                ((Merchant) host.top().getIntent().getSerializableExtra("Merchant")).getMerchant_name());
        // Finishing the detail screen returns to the home tab before the next tap.
        host.top().finish();
        host.settle();
        host.tap("查看更多商家");
        host.settle();
        assertTrue(host.top() instanceof MerchantListActivity);
        // An `isNotTab` extra of 1 marks the list as opened from home, not as a tab.
        assertEquals(1, host.top().getIntent().getIntExtra("isNotTab", 0));
    }

    @Test
    public void theLocatedCityIsOfferedWhenAnotherIsChosen() {
        // Preferences are written between building and launching the host, so the stored city code
        // differs from the located one.
        host = new Host().inShenzhen().seenGuide();
        PreferencesUtils.putString(app, "current_city_code", "440100");
        host.launch();
        assertEquals("广州市", cityName((IndexActivity) host.current()));
        host.tap("取消");
        host.settle();
        // `describe()` is also the failure message, so a missing prompt shows the whole screen
        // text.
        assertTrue(host.describe(), host.describe().contains("您当前定位的城市为【深圳市】是否需要切换到该城市!"));
        host.tap("确定");
        host.settle();
        IndexActivity index = (IndexActivity) host.current();
        assertEquals("深圳市", cityName(index));
        // Accepting the prompt stores the located city's code in place of the old one.
        assertEquals("440300", PreferencesUtils.getString(app, "current_city_code"));
        // The county cache is refilled for the new city: 4 entries including the whole-city row.
        assertEquals(4, CacheUtil.listCountyInfo.size());
        assertTrue(merchants(index).stream().anyMatch(m -> m.getMerchant_name().equals("海岸城海鲜酒楼")));
    }

    @Test
    public void aCategoryOpensTheMerchantListOfThatType() {
        IndexActivity index = home();
        GridView firstPage = null;
        ViewPager pages = index.findViewById(R.id.vp_content);
        // Stops at the first `GridView` child; if none exists, `firstPage` stays null and
        // `tapItem` fails on it.
        for (int i = 0; i < pages.getChildCount() && firstPage == null; i++) {
            firstPage = pages.getChildAt(i) instanceof GridView ? (GridView) pages.getChildAt(i) : null;
        }
        tapItem(firstPage, "美食");
        host.settle();
        assertTrue(host.top() instanceof MerchantListActivity);
        String screen = host.describe();
        // Only 美食 shops are listed; the bookstore from another category must be absent.
        assertTrue(screen, screen.contains("海岸城海鲜酒楼") && screen.contains("蛇口渔港酒家"));
        assertFalse(screen, screen.contains("福田中心书城"));
    }

    /** The home screen fed the activity lists with a flash sale of these start and end offsets (hours). */
    private static void flashSale(IndexActivity index, int startHours, int endHours) {
        // Start, end and server time are all formatted in the default zone from one reading of the
        // clock, so offsets are exact.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // For `flashSale(index, 2, 48)`: start is now + 7,200,000 ms and end is now + 172,800,000
        // ms, so the sale has not started.
        String sale = String.format("{'title':'限时抢购','link_type':1,'good_id':'33','start_time':'%s','end_time':'%s','nowTime':'%s'}",
                format.format(new Date(now + startHours * 3600000L)), format.format(new Date(now + endHours * 3600000L)),
                format.format(new Date(now)));
        // Three activity lists: the sale is the only entry of the first one, and the other two are
        // empty.
        ResultEntity<List<List<Banner>>> lists = JsonParser.json2Object("{'success':true,'data':[[" + sale + "],[],[]]}",
                new TypeToken<ResultEntity<List<List<Banner>>>>() { }.getType());
        // Feeds the parsed lists straight to the home callback's `Success`, so no request is made.
        new HomeDataCallBack(index).Success(lists);
    }

    @Test
    public void theFlashSaleSaysNotStartedRunningOrEndedByTime() {
        IndexActivity index = home();
        TextView label = index.findViewById(R.id.tv_activity_oneTime);
        GridView sale = index.findViewById(R.id.gv_banners);
        // The home data loaded at launch holds a sale that is running.
        assertEquals("距离结束", label.getText().toString());
        sale.performItemClick(null, 0, 0);
        host.settle();
        assertTrue(host.top() instanceof ProductInfoActivity);
        assertEquals(33L, host.top().getIntent().getLongExtra("id", 0));
        host.top().finish();
        host.settle();

        flashSale(index, 2, 48);
        assertEquals("距离开始", label.getText().toString());
        // Each callback replaces the sale list instead of appending to it.
        assertEquals("one sale, not the old ones added to", 1, sale.getAdapter().getCount());
        sale.performItemClick(null, 0, 0);
        // The toast is read before settling, while the tap's toast is still the latest.
        assertEquals("活动还未开始，先去看看别的吧", ShadowToast.getTextOfLatestToast());
        host.settle();

        // Both offsets are negative: the sale ended 2 hours ago.
        flashSale(index, -48, -2);
        assertEquals("活动结束，下次再来", label.getText().toString());
        sale.performItemClick(null, 0, 0);
        assertEquals("活动已经结束啦，我们下次再约", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCarouselAdvancesAndAProductBannerOpensTheProduct() {
        host = new Host().inShenzhen().seenGuide();
        // banners kept from an earlier start, whose version the server still has: shown from the cache
        TestApp.<ResultEntity<List<Banner>>>call(cb -> MerchantManager.netGetBanner(app, cb));
        PreferencesUtils.putString(app, "banner_data", CacheUtil.bannerJsons);
        PreferencesUtils.putInt(app, "banner_version", 1);
        IndexActivity index = home();
        // The flag defaults to true, so false means the stored version matched and the cache was
        // used.
        assertFalse(PreferencesUtils.getBoolean(app, "is_update_banner", true));
        ViewPager pager = index.findViewById(R.id.pages_banners);
        TextView title = index.findViewById(R.id.tv_banner_title);
        // Three banners give three pages and three dots, and the empty placeholder is hidden.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, index.findViewById(R.id.layout_banner_dots_container).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.layout_banners_empty).getVisibility());
        assertEquals(3, ((ViewGroup) index.findViewById(R.id.layout_dots)).getChildCount());
        // Lets time pass until the carousel has advanced by itself to the second banner.
        host.waitUntil(() -> pager.getCurrentItem() == 1);
        assertEquals("海鲜双人套餐特惠", title.getText().toString());
        ((View) IndexActivity.getBannerImageViews(index).get(1)).performClick();
        host.settle();
        assertTrue(host.top() instanceof ProductInfoActivity);
        // The second banner is a product banner for id 31.
        assertEquals(31L, host.top().getIntent().getLongExtra("id", 0));
    }

    /** A camera preview frame (its luminance plane) showing a QR code of this text. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        // Encoded at the preview size, so each code module maps onto frame pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // A 4:2:0 frame is a full luminance plane plus half as many chroma bytes, left zero;
        // 640×480 gives 307,200 + 153,600 = 460,800 bytes.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become 0 and light ones 255 (stored as byte -1, bits 0xFF).
                yuv[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return yuv;
    }

    private void scan(IndexActivity index, String text) throws Exception {
        index.findViewById(R.id.iv_scan).performClick();
        // The scan button shows its hint toast before opening the capture screen.
        assertEquals("请扫描商品二维码", ShadowToast.getTextOfLatestToast());
        host.settle();
        CaptureActivity capture = (CaptureActivity) host.top();
        Camera camera = Camera.open();
        // The frame goes straight into the preview callback, with the camera's own preview size.
        capture.onPreviewFrame(frame(text, camera.getParameters().getPreviewSize()), camera);
        // Released so a later `scan` can open the camera again.
        camera.release();
        host.settle();
    }

    @Test
    public void aProductQrFrameOpensThatProductAndOtherTextIsRefused() throws Exception {
        IndexActivity index = home();
        // A goods `load.htm` link with `id=33` opens product 33.
        scan(index, "http://shop.example/api/open/goods/load.htm?id=33&from=qr");
        assertTrue(host.top() instanceof ProductInfoActivity);
        assertEquals(33L, host.top().getIntent().getLongExtra("id", 0));
        host.top().finish();
        host.settle();

        scan(index, "hello");
        // Text that is not a product link leaves the home tab in front and only shows a toast.
        assertSame(index, host.current());
        assertEquals("不是正确的商品二维码", ShadowToast.getTextOfLatestToast());

        scan(index, "http://shop.example/member?uid=1001");
        assertSame(index, host.current());
        assertEquals("不是正确的商品二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void theCityListJumpsByLetter() {
        IndexActivity index = home();
        index.findViewById(R.id.ll_city).performClick();
        host.settle();
        PopupWindowFactory.popupWindow.getContentView().findViewById(R.id.rl_changecity).performClick();
        CityListActivity cities = (CityListActivity) host.settle();
        ListView list = cities.findViewById(R.id.cityList);
        BladeView letters = cities.findViewById(R.id.cityIndex);
        // Maps each index letter to the list position where its section starts.
        int shenzhen = CityListActivity.getSectionIndexes(cities).get("S");
        assertEquals("深圳市", CityListActivity.getAdapter(cities).getItem(shenzhen).getCurrentName());
        assertTrue(list.getLastVisiblePosition() < shenzhen);

        // The centre of the sixth letter cell: with `singleHeight` 20, y = 100 + 10 = 110, which
        // the overlay check shows to be S.
        int y = letters.singleHeight * 5 + letters.singleHeight / 2;
        long time = SystemClock.uptimeMillis();
        // Pressing a letter shows it in the overlay; the release hides the overlay and jumps the
        // list.
        letters.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("S", ((TextView) cities.findViewById(R.id.cityOverlay)).getText().toString());
        letters.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 5, y, 0));
        host.settle();
        // After the jump, the S section start lies within the visible rows.
        assertTrue(list.getFirstVisiblePosition() <= shenzhen && shenzhen <= list.getLastVisiblePosition());

        int guangzhou = CityListActivity.getSectionIndexes(cities).get("G");
        // Choosing a city finishes the list and returns to the same home tab, now showing 广州市.
        list.performItemClick(null, guangzhou, guangzhou);
        host.settle();
        assertSame(index, host.current());
        assertEquals("广州市", cityName(index));
    }
}
