// Stand-in for the app's API server: its data, loaded from the seed file and changed in memory by the
// app's calls (members, codes, tokens, addresses, favourites, orders, reviews); nothing is written to disk.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows are gson objects named as the app's entities name their fields. Keys starting with "_" are
 * the server's own (a merchant's type and area, a member's password, whose row it is) and never
 * leave it: {@link #view} drops them.
 */
class Store {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern NOW = Pattern.compile("@now([+-]\\d+)?([dhm])?( \\d\\d:\\d\\d(:\\d\\d)?)?");

    final JsonArray areas;
    final JsonArray versions;
    final JsonArray appMenus;
    final JsonArray carousel;
    final JsonArray activity;
    final JsonArray promotions;
    final JsonArray lotteries;
    final JsonObject release;
    final JsonObject helps;
    final String welcomeImage;
    final String promiseUrl;

    final List<JsonObject> merchants;
    final List<JsonObject> goods;
    final List<JsonObject> shopPics;
    final List<JsonObject> reviews;
    final List<JsonObject> members;
    final List<JsonObject> cards;
    final List<JsonObject> addresses;
    final List<JsonObject> collects;
    final List<JsonObject> orders;
    final List<JsonObject> pensions;
    final List<JsonObject> applications = new ArrayList<JsonObject>();

    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> sent = new HashMap<String, String>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Random random = new Random();
    private long nextId = 100000;

    Store(JsonObject seed) {
        resolveTimes(seed);
        areas = seed.getAsJsonArray("areas");
        versions = seed.getAsJsonArray("versions");
        appMenus = seed.getAsJsonArray("appMenus");
        carousel = seed.getAsJsonArray("banners");
        activity = seed.getAsJsonArray("activity");
        promotions = seed.getAsJsonArray("promotions");
        lotteries = seed.getAsJsonArray("lotteries");
        release = seed.getAsJsonObject("release");
        helps = seed.getAsJsonObject("helps");
        welcomeImage = seed.get("welcomeImage").getAsString();
        promiseUrl = seed.get("promiseUrl").getAsString();
        merchants = rows(seed, "merchants");
        goods = rows(seed, "goods");
        shopPics = rows(seed, "shopPics");
        reviews = rows(seed, "reviews");
        members = rows(seed, "members");
        cards = rows(seed, "cards");
        addresses = rows(seed, "addresses");
        collects = rows(seed, "collects");
        orders = rows(seed, "orders");
        pensions = rows(seed, "pensions");
    }

    private static List<JsonObject> rows(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // ---- time ------------------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /**
     * Seed times are written relative to the start ("@now", "@now-2d", "@now+48h", "@now-1d 14:30:00"),
     * so activities are running and the pension chart's last seven days have entries whenever the
     * server starts.
     */
    private static void resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("@now")) {
                    en.setValue(new JsonPrimitive(resolveTime(v.getAsString())));
                } else {
                    resolveTimes(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                resolveTimes(item);
            }
        }
    }

    private static String resolveTime(String s) {
        Matcher m = NOW.matcher(s);
        if (!m.matches()) {
            throw new IllegalArgumentException("bad seed time " + s);
        }
        Calendar c = Calendar.getInstance();
        if (m.group(1) != null) {
            int n = Integer.parseInt(m.group(1));
            String unit = m.group(2) == null ? "d" : m.group(2);
            c.add(unit.equals("d") ? Calendar.DAY_OF_MONTH : unit.equals("h") ? Calendar.HOUR_OF_DAY : Calendar.MINUTE, n);
        }
        String out = new SimpleDateFormat(TIME).format(c.getTime());
        if (m.group(3) != null) {
            String t = m.group(3).trim();
            out = out.substring(0, 11) + (t.length() == 5 ? t + ":00" : t);
        }
        return out;
    }

    // ---- rows ------------------------------------------------------------------------------

    /** A copy of the row without the server's own keys. */
    static JsonObject view(JsonObject row) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : row.entrySet()) {
            if (!en.getKey().startsWith("_")) {
                out.add(en.getKey(), en.getValue().deepCopy());
            }
        }
        return out;
    }

    static JsonArray views(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(view(row));
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return 0;
        }
        return e.getAsDouble();
    }

    static JsonObject find(List<JsonObject> rows, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : rows) {
            if (value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    synchronized long newId() {
        return ++nextId;
    }

    // ---- areas -----------------------------------------------------------------------------

    JsonObject area(String code) {
        for (JsonElement e : areas) {
            if (str(e.getAsJsonObject(), "currentCode").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The area and its parents, province first. */
    List<JsonObject> areaPath(String code) {
        List<JsonObject> path = new ArrayList<JsonObject>();
        JsonObject a = area(code);
        while (a != null) {
            path.add(0, a);
            a = area(str(a, "parentCode"));
        }
        return path;
    }

    // ---- members, codes, tokens -------------------------------------------------------------

    JsonObject memberByMobile(String mobile) {
        return find(members, "mMobile", mobile);
    }

    JsonObject member(String mId) {
        return find(members, "mId", mId);
    }

    /** A login id may be the mobile, the member id, the card number or the ID card number. */
    JsonObject memberByLoginId(String loginId) {
        if (loginId == null || loginId.isEmpty()) {
            return null;
        }
        for (String key : new String[]{"mMobile", "mId", "cId", "mIdentityId"}) {
            JsonObject m = find(members, key, loginId);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    synchronized String newToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(member, "mId"));
        return token;
    }

    synchronized JsonObject memberByToken(String token) {
        return token == null ? null : member(tokens.get(token));
    }

    /** Sends (prints) a new four-digit code, as the SMS gateway would. */
    synchronized String newCode(String mobile, String type, String smsType) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile + "|" + type, code);
        sent.put(mobile + "|" + type, code);
        System.out.println("[SMS] " + ("1".equals(smsType) ? "voice " : "") + "to " + mobile
                + " (" + type + "): 您的验证码是 " + code);
        return code;
    }

    /** The last code sent, still readable after it was used. */
    synchronized String lastCode(String mobile, String type) {
        return sent.get(mobile + "|" + type);
    }

    synchronized boolean checkCode(String mobile, String type, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(mobile + "|" + type));
    }

    synchronized void useCode(String mobile, String type) {
        codes.remove(mobile + "|" + type);
    }

    /** The member as the app's UserInfo, with the token the app holds, if any. */
    static JsonObject userInfo(JsonObject member, String token) {
        JsonObject u = view(member);
        String idCard = str(member, "mIdentityId");
        u.addProperty("authenticate", !idCard.isEmpty() && !idCard.startsWith("99"));
        u.addProperty("isChangeCard", str(member, "cId").startsWith("0000"));
        if (token != null) {
            u.addProperty("token", token);
        }
        return u;
    }

    // ---- merchants, goods, reviews ----------------------------------------------------------

    JsonObject merchant(String id) {
        return find(merchants, "merchant_id", id);
    }

    JsonObject goods(String id) {
        return find(goods, "id", id);
    }

    /** The price the goods sell at: while its flash sale (banner/activity.json) runs, the sale's activityPrice. */
    String price(JsonObject goods) {
        String now = now();
        for (JsonObject sale : asRows(activity.get(0).getAsJsonArray())) {
            if (str(sale, "good_id").equals(str(goods, "id")) && str(sale, "start_time").compareTo(now) <= 0
                    && now.compareTo(str(sale, "end_time")) < 0) {
                return str(sale.getAsJsonObject("newgood"), "activityPrice");
            }
        }
        return str(goods, "buyPrice");
    }

    JsonObject banner(String id) {
        JsonObject b = find(asRows(carousel), "id", id);
        for (JsonElement list : activity) {
            if (b == null) {
                b = find(asRows(list.getAsJsonArray()), "id", id);
            }
        }
        return b;
    }

    JsonObject help(String type) {
        return type != null && helps.has(type) ? helps.getAsJsonObject(type) : null;
    }

    static List<JsonObject> asRows(JsonArray array) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Distance in metres between two points given in degrees. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    List<JsonObject> reviewsOf(String merchantId, String goodsId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            JsonObject r = reviews.get(i);
            boolean match = goodsId != null && !goodsId.isEmpty()
                    ? str(r, "_goodsId").equals(goodsId)
                    : str(r, "_merchantId").equals(merchantId);
            if (match) {
                list.add(r);
            }
        }
        return list;
    }

    boolean collected(JsonObject member, String type, String id) {
        if (member == null) {
            return false;
        }
        for (JsonObject c : collects) {
            if (str(c, "_memberId").equals(str(member, "mId")) && str(c, "collectType").equals(type)
                    && str(c, "collectId").equals(id)) {
                return true;
            }
        }
        return false;
    }

    // ---- orders ----------------------------------------------------------------------------

    JsonObject order(String id) {
        return find(orders, "id", id);
    }

    synchronized boolean markPaid(String orderNum) {
        JsonObject o = find(orders, "orderNum", orderNum);
        if (o == null || !"created".equals(str(o, "state"))) {
            return false;
        }
        o.addProperty("state", "payed");
        o.addProperty("gmtPay", now());
        o.addProperty("gmtModified", now());
        return true;
    }

    /**
     * A paid order's coupons, one per piece bought, made when first asked for: coupon_no, a 12-digit
     * consume_code, status 1 (unused; 2 used, 3 refunding, 4 refunded) and the last day it may be
     * used. An unpaid order has none.
     */
    JsonArray coupons(JsonObject o) {
        if (!o.has("_coupons") && o.has("gmtPay")) {
            JsonArray list = new JsonArray();
            Calendar until = Calendar.getInstance();
            until.add(Calendar.MONTH, 3);
            int n = 0;
            for (JsonElement d : o.getAsJsonArray("orderDetails")) {
                for (int i = 0; i < num(d.getAsJsonObject(), "buyNumber"); i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("coupon_no", str(o, "orderNum") + "-" + ++n);
                    c.addProperty("consume_code", String.valueOf(100000000000L + (long) (random.nextDouble() * 9e11)));
                    c.addProperty("status", 1);
                    c.addProperty("effective_date", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
                    list.add(c);
                }
            }
            o.add("_coupons", list);
        }
        return o.has("_coupons") ? o.getAsJsonArray("_coupons") : new JsonArray();
    }

    // ---- files -----------------------------------------------------------------------------

    int apkSize() {
        return release.get("_apkSize").getAsInt();
    }

    String prizePage(String mId) {
        JsonObject m = member(mId);
        if (m == null || !m.has("_prizes") || m.getAsJsonArray("_prizes").size() == 0) {
            return "<p>暂无奖品</p>";
        }
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonElement p : m.getAsJsonArray("_prizes")) {
            sb.append("<li>").append(p.getAsString()).append("</li>");
        }
        return sb.append("</ul>").toString();
    }
}
