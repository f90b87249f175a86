/*
 * Exercises the app's local layers without any screen: the saved login string in LoginManager, the
 * HTTP answer cache behind HttpClientComponent, city queries over the area table that
 * CityInfoManager fills, and the input-check and format helpers. Each test starts from
 * TestApp.setUp, so the cache and component singletons are cleared and SystemInfo holds this
 * test's fresh Application before anything reads them. The cache test posts to the local test
 * server whose URL TestApp set, so that server must be reachable. The other tests touch only
 * stored data and pure functions.
 */
package com.peldetra.core;

import static org.junit.Assert.*;

import com.peldetra.entity.CityInfo;
import com.peldetra.TestApp;
import com.peldetra.http.HttpClientComponent;
import com.peldetra.http.httpcahe.HttpCaheManager;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.LoginManager;
import com.peldetra.sys.Environment;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.RegExpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreLayerTest {

    @Before
    public void setUp() {
        // Must run before any manager is built: it drops the singletons left by the previous test
        // and hands SystemInfo the new Application.
        TestApp.setUp();
    }

    @Test
    public void savedLoginRoundTripsAndLogoutClearsIt() {
        LoginManager login = new LoginManager();
        // Id and password are kept as one string joined by a bar, and getUserID returns the part
        // before it, here 13800000001.
        login.saveUseridAndUserPWD("13800000001|secret");
        assertEquals("13800000001|secret", login.getUseridAndUserPWD());
        assertEquals("13800000001", login.getUserID());
        login.logOut();
        // After logOut the stored pair reads back as an empty string, not null.
        assertEquals("", login.getUseridAndUserPWD());
    }

    @Test
    public void httpCacheKeepsOnlySuccessfulAnswersOfListedUrlsAndAnswersFromThem() throws Exception {
        // Only the path differs between the two URLs; the first is expected to be cached and the
        // second not.
        String listed = Environment.SERVICE_API_URL + "/api/open/appmenu/list.json";
        String unlisted = Environment.SERVICE_API_URL + "/api/open/shop/get.json";
        HttpClientComponent http = new HttpClientComponent();
        List<BasicNameValuePair> params = new ArrayList<>(Arrays.asList(new BasicNameValuePair("a", "1")));
        // One key serves both URLs, so the null for the unlisted URL comes from the URL list, not
        // from a different key.
        String key = http.createCacheKey(listed, params);
        HttpCaheManager cache = HttpCaheManager.getInstance(RuntimeEnvironment.getApplication());

        // With false the answer comes from the server, and because the URL is listed and the
        // answer succeeded it is written to the cache as well.
        String answer = http.post(listed, params, null, false);
        assertEquals("a successful answer of a listed URL is stored", answer, cache.get(listed, key));
        http.post(unlisted, params, null, false);
        assertNull(cache.get(unlisted, key));
        // An answer whose success field is false is dropped by put, so a later get under its key
        // finds nothing.
        cache.put(listed, "other", 0, "{\"success\":false,\"message\":\"busy\"}", System.currentTimeMillis());
        assertNull("a failed answer is not stored", cache.get(listed, "other"));

        String stored = "{\"success\":true,\"data\":\"cached\"}";
        // Overwriting the entry with a marker body shows where each answer comes from: true
        // returns the marker, and false goes to the server and returns something else.
        cache.put(listed, key, 0, stored, System.currentTimeMillis());
        assertEquals("a cached call answers from the cache", stored, http.post(listed, params, null, true));
        assertNotEquals(stored, http.post(listed, params, null, false));
    }

    /**
     * Builds one row of the area table; the assertions below treat type 2 as province, 3 as city
     * and 4 as district, with open "1" or "0".
     */
    private static CityInfo area(String code, String name, String py, int type, String parent, String open) {
        CityInfo c = new CityInfo();
        c.setCurrentCode(code);
        c.setCurrentName(name);
        c.setPyName(py);
        c.setType(type);
        c.setParentCode(parent);
        c.setIsOpen(open);
        return c;
    }

    @Test
    public void cityQueriesReadTheAreaTable() {
        CityInfoManager cities = new CityInfoManager();
        // The rows give two provinces, two cities under 320000 (one closed), two districts of
        // 320100, and a city with an empty code.
        cities.insertNew(Arrays.asList(
                area("320000", "江苏省", "jiangsu", 2, "100000", "1"),
                area("330000", "浙江省", "zhejiang", 2, "100000", "1"),
                area("320100", "南京市", "nanjing", 3, "320000", "1"),
                area("320200", "无锡市", "wuxi", 3, "320000", "0"),
                area("320102", "玄武区", "xuanwu", 4, "320100", "1"),
                area("320104", "秦淮区", "qinhuai", 4, "320100", "1"),
                area("", "无编码", "wu", 3, "320000", "1")));

        assertEquals(Arrays.asList("江苏省", "浙江省"), names(cities.getAllProvince()));
        List<CityInfo> all = cities.getCityInfoList();
        // getCityInfoList leaves out the row with the empty code but keeps the closed city; the
        // first row's sort key is N, the first letter of its pinyin in upper case.
        assertEquals(Arrays.asList("南京市", "无锡市"), names(all));
        assertEquals("N", all.get(0).getSortKey());
        // The districts come back as 秦淮区 before 玄武区, in pinyin order (qinhuai before xuanwu)
        // rather than insertion order.
        assertEquals(Arrays.asList("秦淮区", "玄武区"), names(cities.getCountyInfoList("320100")));
        // Listing the cities of province 320000 also skips the empty-code row, although its parent
        // is 320000.
        assertEquals(Arrays.asList("南京市", "无锡市"), names(cities.getCountyList("320000")));
        // A name without the 市 suffix still finds the open city; 无锡 is closed, so lookups by name
        // and by id both return null for it.
        assertEquals("320100", cities.getCityInfoByCityName("南京").getCurrentCode());
        assertNull("a closed city is not found", cities.getCityInfoByCityName("无锡"));
        assertNull(cities.getCityInfoBycityID("320200"));
        assertEquals("南京市", cities.getCityInfoBycityID("320100").getCurrentName());
    }

    private static List<String> names(List<CityInfo> list) {
        List<String> out = new ArrayList<>();
        for (CityInfo c : list) out.add(c.getCurrentName());
        return out;
    }

    @Test
    public void inputRules() {
        // A mobile number needs 11 digits, and one whose second digit is 2 is refused.
        assertTrue(RegExpUtil.isMobile("13912345678"));
        assertFalse(RegExpUtil.isMobile("12912345678"));
        assertFalse(RegExpUtil.isMobile("1391234567"));
        // Both the 18-character form ending in X and the 15-digit form pass, while 16 digits fail.
        assertTrue(RegExpUtil.isIdCard("32010219900101123X"));
        assertTrue(RegExpUtil.isIdCard("320102900101123"));
        assertFalse(RegExpUtil.isIdCard("3201021990010112"));
        assertTrue(RegExpUtil.isPostCode("210000"));
        assertFalse(RegExpUtil.isPostCode("21000"));
        // A goods load URL passes only with a numeric id, with or without further query
        // parameters.
        assertTrue(RegExpUtil.isProductNumber("http://h/api/open/goods/load.htm?id=42"));
        assertTrue(RegExpUtil.isProductNumber("http://h/api/open/goods/load.htm?id=42&from=qr"));
        assertFalse(RegExpUtil.isProductNumber("http://h/api/open/goods/load.htm?id=abc"));
        assertFalse(RegExpUtil.isProductNumber("hello"));
    }

    @Test
    public void distanceAndMoneyFormats() {
        // Below 1000 the distance is shown in whole metres; 1260 becomes 1.3km, rounded to one
        // decimal.
        assertEquals("850m", CommonUtil.formatDistance(850));
        assertEquals("1.3km", CommonUtil.formatDistance(1260));
        // Money shows two decimals for both a double and a float.
        assertEquals("12.50", CommonUtil.decimalFormat(12.5));
        assertEquals("0.10", CommonUtil.decimalFormat(0.1f));
        // Coupon codes are grouped in fours with single spaces.
        assertEquals("1234 5678 9012", CommonUtil.formatCoupon("123456789012"));
    }
}
