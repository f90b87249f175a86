// Stand-in for the app's API server: its endpoints (/api/open/..., /api/pri/... form posts and the
// /doPost.ashx action calls), answering in the wrapper the app's ResultEntity reads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One method per endpoint. Answers are {"success","code","message","msg","data","totalpage"}:
 * code "0" with success true, or code "1" with success false and a message the app shows.
 */
class Api {

    interface Endpoint {
        JsonObject call(Map<String, String> p);
    }

    interface MemberEndpoint {
        JsonObject call(JsonObject member, Map<String, String> p);
    }

    private final Store store;
    private final Map<String, Endpoint> open = new HashMap<String, Endpoint>();
    private final Map<String, MemberEndpoint> pri = new HashMap<String, MemberEndpoint>();

    Api(Store store) {
        this.store = store;
        open.put("interface_version/list_all.htm", p -> ok(store.versions));
        open.put("welcome_img/get.json", p -> ok(new JsonPrimitive(store.welcomeImage)));
        open.put("area/list.json", p -> ok(store.areas));
        open.put("check.json", this::check);
        open.put("appmenu/list.json", p -> ok(store.appMenus));
        open.put("banner/list.json", p -> ok(store.carousel));
        open.put("banner/activity.json", this::activity);
        open.put("banner/three.json", p -> ok(store.promotions));
        open.put("shop/around.htm", this::around);
        open.put("shop/get.json", this::shop);
        open.put("shoppic/list.json", this::shopPics);
        open.put("goods/get.json", this::goods);
        open.put("goods/listbyrecommend.htm", this::recommended);
        open.put("review/data.json", this::reviews);
        open.put("member/login.json", this::login);
        open.put("member/register.json", this::register);
        open.put("member/find_pwd1.json", this::findPwd1);
        open.put("member/find_pwd2.json", this::findPwd2);
        open.put("member/find_pwd3.json", this::findPwd3);
        open.put("common/get_vcode.json", this::sendCode);
        open.put("common/merchant_apply.json", this::merchantApply);

        pri.put("member/bind_mobile1.json", this::bindMobile1);
        pri.put("member/bind_mobile2.json", this::bindMobile2);
        pri.put("member/bind_mobile3.json", this::bindMobile3);
        pri.put("member/modify_pwd.json", this::modifyPwd);
        pri.put("member/name_auth.json", this::nameAuth);
        pri.put("member/modify_msg.htm", this::modifyMsg);
        pri.put("member/bind_card.json", this::bindCard);
        pri.put("member/old_age_persion.json", this::pensionTotal);
        pri.put("member/old_age_persion_trend.json", this::pensionTrend);
        pri.put("member/old_age_persions.json", this::pensionRows);
        pri.put("membercollect/collect.json", this::collect);
        pri.put("membercollect/uncollect.json", this::uncollect);
        pri.put("membercollect/uncollects.json", this::uncollects);
        pri.put("membercollect/mycollect.json", this::myCollect);
        pri.put("memberreview/refer.json", this::refer);
        pri.put("memberreview/myreview.json", this::myReviews);
        pri.put("memberreview/myorderreview.json", this::orderReview);
        pri.put("deliveryaddress/list.json", this::addressList);
        pri.put("deliveryaddress/create.json", (m, p) -> saveAddress(m, p, null));
        pri.put("deliveryaddress/modify.json", (m, p) -> saveAddress(m, p, p.get("detailId")));
        pri.put("deliveryaddress/delete.json", this::deleteAddress);
        pri.put("order/list.json", this::orderList);
        pri.put("order/detail.json", this::orderDetail);
        pri.put("order/order_details.json", this::orderDetailsInfo);
        pri.put("order/create.json", this::createOrder);
        pri.put("order/delete", this::deleteOrder);
        pri.put("order/confirm_receipt.htm", this::confirmReceipt);
        pri.put("order/check_pay.htm", this::checkPay);
    }

    /** A form call to /api/open/... or /api/pri/...; the store is changed by one call at a time. */
    JsonObject call(String path, Map<String, String> p) {
        synchronized (store) {
            if (path.startsWith("/api/open/") && open.containsKey(path.substring(10))) {
                return open.get(path.substring(10)).call(p);
            }
            if (path.startsWith("/api/pri/") && pri.containsKey(path.substring(9))) {
                JsonObject member = store.memberByToken(p.get("token"));
                if (member == null) {
                    return fail("您还没有登录或登录已过期，请重新登录");
                }
                return pri.get(path.substring(9)).call(member, p);
            }
            return fail("接口不存在: " + path);
        }
    }

    /** An action call: /doPost.ashx?action=X with a JSON body. */
    JsonObject action(String action, JsonObject body) {
        synchronized (store) {
            if ("ModifyPoint".equals(action)) {
                return modifyPoint(body);
            } else if ("GetLottery".equals(action)) {
                return ok(store.lotteries);
            } else if ("Refund".equals(action)) {
                return refund(body);
            } else if ("GetDeliveryAddressInfo".equals(action)) {
                return addressInfo(body);
            } else if ("GetMemberInfo".equals(action)) {
                JsonObject m = store.member(text(body, "mId"));
                return m == null ? fail("会员不存在") : ok(Store.userInfo(m, null));
            } else if ("ModifyMemberInfo".equals(action)) {
                JsonObject m = store.member(text(body, "mId"));
                if (m == null) {
                    return fail("会员不存在");
                }
                m.addProperty("mEmail", text(body, "email"));
                m.addProperty("location", text(body, "location"));
                return ok(null, "修改成功");
            }
            return fail("未知的操作: " + action);
        }
    }

    // ---- answers ---------------------------------------------------------------------------

    static JsonObject ok(JsonElement data) {
        return ok(data, "操作成功");
    }

    static JsonObject ok(JsonElement data, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("code", "0");
        r.addProperty("message", message);
        r.addProperty("msg", message);
        r.add("data", data == null ? JsonNull.INSTANCE : data);
        r.addProperty("totalpage", 0);
        return r;
    }

    static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("code", "1");
        r.addProperty("message", message);
        r.addProperty("msg", message);
        r.addProperty("totalpage", 0);
        return r;
    }

    static JsonObject paged(JsonArray rows) {
        JsonObject page = new JsonObject();
        page.add("rows", rows);
        return page;
    }

    private static String text(JsonObject o, String key) {
        return Store.str(o, key);
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double doubleParam(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.get(key).trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** rows[start, start+count) of a list. */
    private static <T> List<T> slice(List<T> list, int start, int count) {
        int from = Math.max(0, Math.min(start, list.size()));
        int to = Math.max(from, Math.min(from + Math.max(count, 0), list.size()));
        return list.subList(from, to);
    }

    private static int pages(int total, int size) {
        return size <= 0 ? 0 : (total + size - 1) / size;
    }

    // ---- system ----------------------------------------------------------------------------

    private JsonObject check(Map<String, String> p) {
        JsonObject c = Store.view(store.release);
        c.addProperty("size", store.apkSize());
        return ok(c);
    }

    /** Three lists (flash sale, specialty and promotions, notice); each banner carries the server's time. */
    private JsonObject activity(Map<String, String> p) {
        String now = Store.now();
        JsonArray lists = new JsonArray();
        for (JsonElement list : store.activity) {
            JsonArray out = new JsonArray();
            for (JsonElement b : list.getAsJsonArray()) {
                JsonObject banner = Store.view(b.getAsJsonObject());
                banner.addProperty("nowTime", now);
                out.add(banner);
            }
            lists.add(out);
        }
        return ok(lists);
    }

    // ---- merchants and goods ---------------------------------------------------------------

    /**
     * Merchants by type (consumePtype), area (areaCode: a county, or a city), city (cityCode, sent
     * when the chosen city is not where the user is; without it, as with local=1, the city the user
     * is in: that of the merchant nearest lon/lat) and keywords (name or address), sorted by
     * distance from lon/lat or by integral ratio (fraction), page by page (page from 1, limit).
     */
    private JsonObject around(Map<String, String> p) {
        String type = p.get("consumePtype");
        String area = p.get("areaCode");
        String city = p.get("cityCode");
        String keywords = p.get("keywords");
        double lon = doubleParam(p, "lon");
        double lat = doubleParam(p, "lat");
        if (empty(city) && !Double.isNaN(lon) && !Double.isNaN(lat)) {
            city = Store.str(Collections.min(store.merchants, Comparator.comparingDouble((JsonObject m) ->
                    Store.distance(lat, lon, Store.num(m, "latitude"), Store.num(m, "longitude")))), "_city");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject m : store.merchants) {
            if (!empty(type) && !Store.str(m, "_type").equals(type)) {
                continue;
            }
            if (!empty(area) && !Store.str(m, "_area").equals(area) && !Store.str(m, "_city").equals(area)) {
                continue;
            }
            if (!empty(city) && !Store.str(m, "_city").equals(city)) {
                continue;
            }
            if (!empty(keywords) && !Store.str(m, "merchant_name").contains(keywords.trim())
                    && !Store.str(m, "address").contains(keywords.trim())) {
                continue;
            }
            JsonObject v = Store.view(m);
            if (!Double.isNaN(lon) && !Double.isNaN(lat)) {
                v.addProperty("distance", (int) Math.round(Store.distance(lat, lon,
                        Store.num(m, "latitude"), Store.num(m, "longitude"))));
            }
            found.add(v);
        }
        if ("ratio".equals(p.get("sortrule"))) {
            found.sort(Comparator.comparingDouble((JsonObject m) -> -Store.num(m, "fraction")));
        } else {
            found.sort(Comparator.comparingDouble((JsonObject m) -> Store.num(m, "distance")));
        }
        int limit = intParam(p, "limit", 10);
        int page = Math.max(1, intParam(p, "page", 1));
        JsonArray rows = new JsonArray();
        for (JsonObject m : slice(found, (page - 1) * limit, limit)) {
            rows.add(m);
        }
        JsonObject r = ok(rows);
        r.addProperty("totalpage", pages(found.size(), limit));
        return r;
    }

    private JsonObject reviewStatistics(String merchantId, String goodsId) {
        List<JsonObject> list = store.reviewsOf(merchantId, goodsId);
        JsonObject s = new JsonObject();
        s.addProperty("total", list.size());
        s.add("rows", Store.views(slice(list, 0, 3)));
        return s;
    }

    private JsonArray goodsOf(String merchantId, JsonObject member) {
        JsonArray out = new JsonArray();
        for (JsonObject g : store.goods) {
            if (Store.str(g, "merchantId").equals(merchantId)) {
                out.add(goodsView(g, member));
            }
        }
        return out;
    }

    private JsonObject goodsView(JsonObject g, JsonObject member) {
        JsonObject v = Store.view(g);
        v.addProperty("isCollect", store.collected(member, "0", Store.str(g, "id")));
        return v;
    }

    private JsonObject merchantView(JsonObject m, JsonObject member) {
        JsonObject v = Store.view(m);
        v.addProperty("iscollect", store.collected(member, "1", Store.str(m, "merchant_id")));
        return v;
    }

    /** A merchant (with phone and intro) with its goods and its latest reviews; iscollect for the member whose token came along. */
    private JsonObject shop(Map<String, String> p) {
        JsonObject m = store.merchant(p.get("shopId"));
        if (m == null) {
            return fail("商家不存在");
        }
        JsonObject member = store.memberByToken(p.get("token"));
        JsonObject info = new JsonObject();
        JsonObject merchant = merchantView(m, member);
        merchant.addProperty("telephone", Store.str(m, "_telephone"));
        merchant.addProperty("mobile", Store.str(m, "_mobile"));
        merchant.addProperty("intro", Store.str(m, "_intro"));
        info.add("info", merchant);
        info.add("goods", goodsOf(p.get("shopId"), member));
        info.add("reviews", reviewStatistics(p.get("shopId"), null));
        return ok(info);
    }

    private JsonObject shopPics(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject pic : store.shopPics) {
            if (Store.str(pic, "_merchantId").equals(p.get("merchantId"))) {
                list.add(pic);
            }
        }
        return ok(Store.views(list));
    }

    /** A goods item with the merchant's other goods, goods recommended elsewhere, reviews and shop. */
    private JsonObject goods(Map<String, String> p) {
        JsonObject g = store.goods(p.get("goodsId"));
        if (g == null) {
            return fail("商品不存在");
        }
        JsonObject member = store.memberByToken(p.get("token"));
        String merchantId = Store.str(g, "merchantId");
        JsonObject data = new JsonObject();
        data.addProperty("promise_url", store.promiseUrl);
        data.add("goodsdata", goodsView(g, member));
        JsonArray other = new JsonArray();
        JsonArray recommend = new JsonArray();
        for (JsonObject o : store.goods) {
            if (o == g) {
                continue;
            }
            if (Store.str(o, "merchantId").equals(merchantId)) {
                other.add(goodsView(o, member));
            } else if (o.has("_recommend") && o.get("_recommend").getAsBoolean() && recommend.size() < 4) {
                recommend.add(goodsView(o, member));
            }
        }
        data.add("otherdata", other);
        data.add("recommenddata", recommend);
        data.add("reviews", reviewStatistics(merchantId, p.get("goodsId")));
        JsonObject m = store.merchant(merchantId);
        if (m != null) {
            JsonObject shop = new JsonObject();
            shop.addProperty("name", Store.str(m, "merchant_name"));
            shop.addProperty("address", Store.str(m, "address"));
            shop.addProperty("logoImg", Store.str(m, "merchant_logo"));
            shop.addProperty("telephone", Store.str(m, "_telephone"));
            shop.addProperty("mobile", Store.str(m, "_mobile"));
            data.add("shop", shop);
        }
        return ok(data);
    }

    /**
     * The specialty zone: recommended goods, by name (goodsName), sorted by sales (virtualBuy=1) or
     * by pension (memberPension=1), from offset start, rows at a time.
     */
    private JsonObject recommended(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String name = p.get("goodsName");
        for (JsonObject g : store.goods) {
            if (g.has("_recommend") && g.get("_recommend").getAsBoolean()
                    && (empty(name) || Store.str(g, "goodsName").contains(name.trim()))) {
                found.add(g);
            }
        }
        if ("1".equals(p.get("virtualBuy"))) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> -Store.num(g, "virtualBuy")));
        } else if ("1".equals(p.get("memberPension"))) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> -Store.num(g, "buyPension")));
        }
        int rows = intParam(p, "rows", 10);
        JsonObject r = ok(Store.views(slice(found, intParam(p, "start", 0), rows)));
        r.addProperty("totalpage", pages(found.size(), rows));
        return r;
    }

    /** Reviews of a goods item (goodsId) or else of a merchant, newest first, from offset start. */
    private JsonObject reviews(Map<String, String> p) {
        List<JsonObject> list = store.reviewsOf(p.get("merchantId"), p.get("goodsId"));
        int rows = intParam(p, "rows", 10);
        JsonObject r = ok(Store.views(slice(list, intParam(p, "start", 0), rows)));
        r.addProperty("totalpage", pages(list.size(), rows));
        return r;
    }

    private JsonObject merchantApply(Map<String, String> p) {
        if (empty(p.get("merchantName")) || empty(p.get("mobile"))) {
            return fail("请填写商户名称和联系电话");
        }
        JsonObject a = new JsonObject();
        for (String key : new String[]{"merchantName", "name", "mobile", "areaCode"}) {
            a.addProperty(key, p.get(key));
        }
        a.addProperty("time", Store.now());
        store.applications.add(a);
        return ok(null, "申请已提交，我们的工作人员会尽快与您联系!");
    }

    // ---- members ---------------------------------------------------------------------------

    private JsonObject login(Map<String, String> p) {
        JsonObject m = store.memberByLoginId(p.get("loginId"));
        if (m == null) {
            return fail("该账号不存在");
        }
        if (!Store.str(m, "_password").equals(p.get("password"))) {
            return fail("密码错误");
        }
        return ok(Store.userInfo(m, store.newToken(m)), "登录成功");
    }

    /** Codes for register and bindMobile go only to free mobiles, for findPwd only to members' mobiles. */
    private JsonObject sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        String type = p.get("type");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        boolean used = store.memberByMobile(mobile) != null;
        if (("register".equals(type) || "bindMobile".equals(type)) && used) {
            return fail("该手机号已被注册");
        }
        if ("findPwd".equals(type) && !used) {
            return fail("该手机号未注册");
        }
        store.newCode(mobile, type, p.get("smsType"));
        return ok(null, "验证码已发送");
    }

    /** A new member with a virtual card ("0000…"), not yet authenticated. */
    private JsonObject register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        if (store.memberByMobile(mobile) != null) {
            return fail("该手机号已被注册");
        }
        if (!store.checkCode(mobile, "register", p.get("vcode"))) {
            return fail("验证码错误");
        }
        if (empty(p.get("password")) || p.get("password").length() < 6) {
            return fail("密码不能少于6位");
        }
        store.useCode(mobile, "register");
        long id = store.newId();
        JsonObject m = new JsonObject();
        m.addProperty("mId", String.valueOf(id));
        m.addProperty("mName", "");
        m.addProperty("mMobile", mobile);
        m.addProperty("cId", String.format("0000%06d", id));
        m.addProperty("cFreePoint", "0");
        m.addProperty("pension", "0");
        m.addProperty("_password", p.get("password"));
        m.addProperty("_referrer", p.get("uId"));
        store.members.add(m);
        return ok(null, "注册成功");
    }

    private JsonObject findPwd1(Map<String, String> p) {
        return store.memberByMobile(p.get("mobile")) == null ? fail("该手机号未注册") : ok(null);
    }

    private JsonObject findPwd2(Map<String, String> p) {
        return store.checkCode(p.get("mobile"), "findPwd", p.get("vcode")) ? ok(null) : fail("验证码错误");
    }

    private JsonObject findPwd3(Map<String, String> p) {
        JsonObject m = store.memberByMobile(p.get("mobile"));
        if (m == null) {
            return fail("该手机号未注册");
        }
        if (!store.checkCode(p.get("mobile"), "findPwd", p.get("vcode"))) {
            return fail("验证码错误");
        }
        if (empty(p.get("password")) || p.get("password").length() < 6) {
            return fail("密码不能少于6位");
        }
        store.useCode(p.get("mobile"), "findPwd");
        m.addProperty("_password", p.get("password"));
        return ok(null, "密码重置成功，请使用新密码登录");
    }

    private JsonObject bindMobile1(JsonObject m, Map<String, String> p) {
        return Store.str(m, "_password").equals(p.get("password")) ? ok(null) : fail("密码错误");
    }

    private JsonObject bindMobile2(JsonObject m, Map<String, String> p) {
        String mobile = p.get("mobile");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        if (store.memberByMobile(mobile) != null) {
            return fail("该手机号已被使用");
        }
        return ok(null);
    }

    private JsonObject bindMobile3(JsonObject m, Map<String, String> p) {
        String mobile = p.get("mobile");
        if (store.memberByMobile(mobile) != null) {
            return fail("该手机号已被使用");
        }
        if (!store.checkCode(mobile, "bindMobile", p.get("vcode"))) {
            return fail("验证码错误");
        }
        store.useCode(mobile, "bindMobile");
        m.addProperty("mMobile", mobile);
        return ok(null, "手机号绑定成功");
    }

    private JsonObject modifyPwd(JsonObject m, Map<String, String> p) {
        if (!Store.str(m, "_password").equals(p.get("oldPassword"))) {
            return fail("原密码错误");
        }
        if (empty(p.get("password")) || p.get("password").length() < 6) {
            return fail("密码不能少于6位");
        }
        m.addProperty("_password", p.get("password"));
        return ok(null, "密码修改成功");
    }

    /** The area's names, province first, separated by spaces (the app's address field splits on them). */
    private String areaText(String code) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject a : store.areaPath(code)) {
            sb.append(sb.length() == 0 ? "" : " ").append(Store.str(a, "currentName"));
        }
        return sb.toString();
    }

    private JsonObject nameAuth(JsonObject m, Map<String, String> p) {
        String idCard = p.get("idCard");
        if (empty(p.get("name"))) {
            return fail("姓名不能为空");
        }
        if (empty(idCard) || !idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            return fail("请输入有效的身份证号码");
        }
        for (JsonObject other : store.members) {
            if (other != m && idCard.equalsIgnoreCase(Store.str(other, "mIdentityId"))) {
                return fail("该身份证号已被认证");
            }
        }
        m.addProperty("mName", p.get("name"));
        m.addProperty("mIdentityId", idCard.toUpperCase());
        m.addProperty("mEmail", p.get("email"));
        if (!empty(p.get("areaCode"))) {
            m.addProperty("location", areaText(p.get("areaCode")));
            m.addProperty("_areaCode", p.get("areaCode"));
        }
        return ok(null, "实名认证成功");
    }

    private JsonObject modifyMsg(JsonObject m, Map<String, String> p) {
        m.addProperty("mEmail", p.get("email"));
        if (!empty(p.get("areaCode"))) {
            m.addProperty("location", areaText(p.get("areaCode")));
            m.addProperty("_areaCode", p.get("areaCode"));
        }
        return ok(null, "修改成功");
    }

    /** A seeded card not held by anyone else; its activation code must match when the card has one. */
    private JsonObject bindCard(JsonObject m, Map<String, String> p) {
        String cId = p.get("newCId");
        JsonObject card = Store.find(store.cards, "cId", cId);
        if (card == null) {
            return fail("会员卡号不存在");
        }
        for (JsonObject other : store.members) {
            if (other != m && cId.equals(Store.str(other, "cId"))) {
                return fail("该会员卡已被绑定");
            }
        }
        if (!Store.str(card, "aCode").isEmpty() && !Store.str(card, "aCode").equals(p.get("aCode"))) {
            return fail("卡密码错误");
        }
        m.addProperty("cId", cId);
        return ok(null, "绑定成功");
    }

    // ---- pension ledger --------------------------------------------------------------------

    private List<JsonObject> pensionsOf(JsonObject m) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : store.pensions) {
            if (Store.str(row, "_memberId").equals(Store.str(m, "mId"))) {
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "dealtime")).reversed());
        return list;
    }

    private static double pensionSum(List<JsonObject> rows) {
        double sum = 0;
        for (JsonObject row : rows) {
            sum += Store.num(row, "point");
        }
        return Math.round(sum * 100) / 100.0;
    }

    private JsonObject pensionTotal(JsonObject m, Map<String, String> p) {
        return ok(new JsonPrimitive(pensionSum(pensionsOf(m))));
    }

    /** The last seven days, oldest first ("MM-dd", pension of the day), and the total. */
    private JsonObject pensionTrend(JsonObject m, Map<String, String> p) {
        List<JsonObject> rows = pensionsOf(m);
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            double sum = 0;
            for (JsonObject row : rows) {
                if (Store.str(row, "dealtime").startsWith(day)) {
                    sum += Store.num(row, "point");
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("date", day.substring(5));
            d.addProperty("value", String.format("%.2f", sum));
            days.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", pensionSum(rows));
        data.add("data", days);
        return ok(data);
    }

    /** Ledger rows between startTime and endTime (dates, either may be empty), newest first, pageIndex from 1. */
    private JsonObject pensionRows(JsonObject m, Map<String, String> p) {
        String start = p.get("startTime");
        String end = p.get("endTime");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : pensionsOf(m)) {
            String day = Store.str(row, "dealtime");
            if (!empty(start) && day.compareTo(start.trim()) < 0) {
                continue;
            }
            if (!empty(end) && day.substring(0, Math.min(day.length(), end.trim().length())).compareTo(end.trim()) > 0) {
                continue;
            }
            found.add(row);
        }
        int size = intParam(p, "pageSize", 10);
        int index = Math.max(1, intParam(p, "pageIndex", 1));
        JsonObject data = new JsonObject();
        data.addProperty("totalcount", found.size());
        data.add("data", Store.views(slice(found, (index - 1) * size, size)));
        JsonObject r = ok(data);
        r.addProperty("totalpage", pages(found.size(), size));
        return r;
    }

    // ---- favourites ------------------------------------------------------------------------

    private JsonObject collect(JsonObject m, Map<String, String> p) {
        String type = p.get("collectType");
        String id = p.get("collectId");
        boolean exists = "1".equals(type) ? store.merchant(id) != null : store.goods(id) != null;
        if (!exists) {
            return fail("收藏的对象不存在");
        }
        if (!store.collected(m, type, id)) {
            JsonObject c = new JsonObject();
            c.addProperty("_memberId", Store.str(m, "mId"));
            c.addProperty("collectType", type);
            c.addProperty("collectId", id);
            store.collects.add(c);
        }
        return ok(null, "收藏成功");
    }

    private void removeCollect(JsonObject m, String type, String id) {
        store.collects.removeIf(c -> Store.str(c, "_memberId").equals(Store.str(m, "mId"))
                && Store.str(c, "collectType").equals(type) && Store.str(c, "collectId").equals(id.trim()));
    }

    private JsonObject uncollect(JsonObject m, Map<String, String> p) {
        removeCollect(m, p.get("collectType"), String.valueOf(p.get("collectId")));
        return ok(null, "取消收藏成功");
    }

    /** collectIds: goods or merchant ids, comma separated, all of collectType. */
    private JsonObject uncollects(JsonObject m, Map<String, String> p) {
        if (empty(p.get("collectIds"))) {
            return fail("请先选择要删除的收藏项");
        }
        for (String id : p.get("collectIds").split(",")) {
            removeCollect(m, p.get("collectType"), id);
        }
        return ok(null, "删除成功");
    }

    private JsonObject myCollect(JsonObject m, Map<String, String> p) {
        JsonArray goods = new JsonArray();
        JsonArray merchants = new JsonArray();
        for (JsonObject c : store.collects) {
            if (!Store.str(c, "_memberId").equals(Store.str(m, "mId"))) {
                continue;
            }
            if ("1".equals(Store.str(c, "collectType"))) {
                JsonObject merchant = store.merchant(Store.str(c, "collectId"));
                if (merchant != null) {
                    merchants.add(merchantView(merchant, m));
                }
            } else {
                JsonObject g = store.goods(Store.str(c, "collectId"));
                if (g != null) {
                    goods.add(goodsView(g, m));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("goodsdata", goods);
        data.add("merchantdata", merchants);
        return ok(data);
    }

    // ---- reviews ---------------------------------------------------------------------------

    /** A review of a finished order's goods; the order is then marked as commented. */
    private JsonObject refer(JsonObject m, Map<String, String> p) {
        JsonObject o = Store.find(store.orders, "orderNum", p.get("orderNo"));
        if (o == null || !Store.str(o, "memberId").equals(Store.str(m, "mId"))) {
            return fail("订单不存在");
        }
        if (!"finished".equals(Store.str(o, "state"))) {
            return fail("订单完成后才能评价");
        }
        if (o.get("comment").getAsBoolean()) {
            return fail("该订单已评价");
        }
        if (empty(p.get("content"))) {
            return fail("请填写评价内容");
        }
        double score = doubleParam(p, "score");
        if (Double.isNaN(score) || score < 1 || score > 5) {
            return fail("请为商品评分");
        }
        String goodsId = empty(p.get("goodsId"))
                ? Store.str(o.getAsJsonArray("orderDetails").get(0).getAsJsonObject(), "goodsId") : p.get("goodsId");
        JsonObject g = store.goods(goodsId);
        JsonObject r = new JsonObject();
        r.addProperty("memberName", Store.str(m, "mName").isEmpty() ? Store.str(m, "mMobile") : Store.str(m, "mName"));
        r.addProperty("reviewTime", Store.now());
        r.addProperty("score", score);
        r.addProperty("content", p.get("content"));
        r.addProperty("goodsImages", g == null ? "" : Store.str(g, "goodsImages"));
        r.addProperty("goodsName", g == null ? "" : Store.str(g, "goodsName"));
        r.addProperty("_memberId", Store.str(m, "mId"));
        r.addProperty("_merchantId", Store.str(o, "merchantId"));
        r.addProperty("_goodsId", goodsId);
        r.addProperty("_orderNum", Store.str(o, "orderNum"));
        store.reviews.add(r);
        o.addProperty("comment", true);
        o.addProperty("gmtModified", Store.now());
        return ok(null, "评价成功");
    }

    private List<JsonObject> reviewsBy(JsonObject m) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject r : store.reviews) {
            if (Store.str(r, "_memberId").equals(Store.str(m, "mId"))) {
                list.add(r);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The member's reviews, newest first; pageindex from 1, pagecount rows a page. */
    private JsonObject myReviews(JsonObject m, Map<String, String> p) {
        List<JsonObject> list = reviewsBy(m);
        int size = intParam(p, "pagecount", 10);
        int index = Math.max(1, intParam(p, "pageindex", 1));
        JsonObject data = new JsonObject();
        data.addProperty("totalcount", list.size());
        data.add("reviewdata", Store.views(slice(list, (index - 1) * size, size)));
        JsonObject r = ok(data);
        r.addProperty("totalpage", pages(list.size(), size));
        return r;
    }

    private JsonObject orderReview(JsonObject m, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject r : reviewsBy(m)) {
            if (Store.str(r, "_orderNum").equals(p.get("orderNo"))) {
                list.add(r);
            }
        }
        if (list.isEmpty()) {
            return fail("该订单还没有评价");
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalcount", list.size());
        data.add("reviewdata", Store.views(list));
        return ok(data);
    }

    // ---- delivery addresses ----------------------------------------------------------------

    private List<JsonObject> addressesOf(JsonObject m) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : store.addresses) {
            if (Store.str(a, "_memberId").equals(Store.str(m, "mId"))) {
                list.add(a);
            }
        }
        return list;
    }

    /** The default address first, then the others in the order they were made. */
    private JsonObject addressList(JsonObject m, Map<String, String> p) {
        List<JsonObject> list = addressesOf(m);
        list.sort(Comparator.comparingInt((JsonObject a) -> -a.get("markaddress").getAsInt()));
        int rows = intParam(p, "rows", 10);
        int page = Math.max(1, intParam(p, "page", 1));
        JsonObject r = ok(paged(Store.views(slice(list, (page - 1) * rows, rows))));
        r.addProperty("totalpage", pages(list.size(), rows));
        return r;
    }

    /**
     * Creates (id null) or changes an address. The names come from the area code (a county, or a
     * city without counties); the member's first address, or one marked 1, becomes the only default.
     */
    private JsonObject saveAddress(JsonObject m, Map<String, String> p, String id) {
        JsonObject a;
        if (id == null) {
            a = new JsonObject();
        } else {
            a = Store.find(addressesOf(m), "id", id);
            if (a == null) {
                return fail("收货地址不存在");
            }
        }
        if (empty(p.get("consigneeName"))) {
            return fail("请填写收货人姓名");
        }
        if (empty(p.get("mobile")) && empty(p.get("tel"))) {
            return fail("请填写联系电话");
        }
        if (empty(p.get("address"))) {
            return fail("请填写详细地址");
        }
        List<JsonObject> path = store.areaPath(p.get("addrCode"));
        if (path.size() < 2) {
            return fail("请选择所在地区");
        }
        boolean isDefault = "1".equals(p.get("markaddress")) || addressesOf(m).isEmpty()
                || (id != null && a.get("markaddress").getAsInt() == 1);
        if (isDefault) {
            for (JsonObject other : addressesOf(m)) {
                other.addProperty("markaddress", 0);
            }
        }
        StringBuilder full = new StringBuilder();
        for (JsonObject area : path) {
            full.append(Store.str(area, "currentName"));
        }
        if (id == null) {
            a.addProperty("id", String.valueOf(store.newId()));
            a.addProperty("_memberId", Store.str(m, "mId"));
            store.addresses.add(a);
        }
        a.addProperty("consigneeName", p.get("consigneeName"));
        a.addProperty("mobile", p.get("mobile"));
        a.addProperty("tel", p.get("tel") == null ? "" : p.get("tel"));
        a.addProperty("areaCode", p.get("addrCode"));
        a.addProperty("provinceName", Store.str(path.get(0), "currentName"));
        a.addProperty("cityName", Store.str(path.get(1), "currentName"));
        a.addProperty("areaName", path.size() > 2 ? Store.str(path.get(2), "currentName") : "");
        a.addProperty("fullName", full.toString());
        a.addProperty("address", p.get("address"));
        a.addProperty("postcode", p.get("postcode") == null ? "" : p.get("postcode"));
        a.addProperty("markaddress", isDefault ? 1 : 0);
        return ok(null, id == null ? "收货地址添加成功" : "收货地址修改成功");
    }

    private JsonObject deleteAddress(JsonObject m, Map<String, String> p) {
        JsonObject a = Store.find(addressesOf(m), "id", p.get("id"));
        if (a == null) {
            return fail("收货地址不存在");
        }
        store.addresses.remove(a);
        List<JsonObject> rest = addressesOf(m);
        if (a.get("markaddress").getAsInt() == 1 && !rest.isEmpty()) {
            rest.get(0).addProperty("markaddress", 1);
        }
        return ok(null, "删除成功");
    }

    private JsonObject addressInfo(JsonObject body) {
        for (JsonObject a : store.addresses) {
            if (Store.str(a, "_memberId").equals(text(body, "member_id")) && Store.str(a, "id").equals(text(body, "id"))) {
                return ok(Store.view(a));
            }
        }
        return fail("收货地址不存在");
    }

    // ---- orders ----------------------------------------------------------------------------

    private JsonObject memberOrder(JsonObject m, String id) {
        JsonObject o = store.order(id);
        return o != null && Store.str(o, "memberId").equals(Store.str(m, "mId")) ? o : null;
    }

    /** The member's orders, newest first: by state when given, isComment "0" only those not yet reviewed; start/rows. */
    private JsonObject orderList(JsonObject m, Map<String, String> p) {
        String state = p.get("state");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : store.orders) {
            if (!Store.str(o, "memberId").equals(Store.str(m, "mId"))) {
                continue;
            }
            if (!empty(state) && !Store.str(o, "state").equals(state)) {
                continue;
            }
            if ("0".equals(p.get("isComment")) && o.get("comment").getAsBoolean()) {
                continue;
            }
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "gmtCreate")).reversed());
        int rows = intParam(p, "rows", 10);
        JsonObject r = ok(paged(Store.views(slice(found, intParam(p, "start", 0), rows))));
        r.addProperty("totalpage", pages(found.size(), rows));
        return r;
    }

    private JsonObject orderDetail(JsonObject m, Map<String, String> p) {
        JsonObject o = memberOrder(m, p.get("orderId"));
        return o == null ? fail("订单不存在") : ok(Store.view(o));
    }

    /** An order of the member by its number: its first goods item, the order and its coupons. */
    private JsonObject orderDetailsInfo(JsonObject m, Map<String, String> p) {
        JsonObject o = Store.find(store.orders, "orderNum", p.get("orderNo"));
        if (o == null || !Store.str(o, "memberId").equals(Store.str(m, "mId"))) {
            return fail("订单不存在");
        }
        JsonObject g = store.goods(Store.str(o.getAsJsonArray("orderDetails").get(0).getAsJsonObject(), "goodsId"));
        JsonObject coupons = new JsonObject();
        coupons.add("data", store.coupons(o));
        JsonObject info = new JsonObject();
        info.add("goodsdata", g == null ? JsonNull.INSTANCE : Store.view(g));
        info.add("orderdata", Store.view(o));
        info.add("coupondata", coupons);
        return ok(info);
    }

    /**
     * An order for number pieces of one goods item to an address of the member. The amount is
     * the goods price (while its flash sale runs, the sale's activityPrice) times the number (the
     * app's totalPrice is not trusted); the stock goes down.
     */
    private JsonObject createOrder(JsonObject m, Map<String, String> p) {
        JsonObject g = store.goods(p.get("goodsId"));
        if (g == null) {
            return fail("商品不存在");
        }
        int number = intParam(p, "number", 0);
        if (number <= 0) {
            return fail("请选择购买数量");
        }
        int stock = (int) Store.num(g, "stockNumber");
        if (stock < number) {
            return fail(stock <= 0 ? "商品已经售罄!" : "商品库存不足");
        }
        JsonObject a = Store.find(addressesOf(m), "id", p.get("deliveryAddressId"));
        if (a == null) {
            return fail("请选择收货地址");
        }
        JsonObject merchant = store.merchant(Store.str(g, "merchantId"));
        double price = Double.parseDouble(store.price(g));
        double amount = Math.round(price * number * 100) / 100.0;
        double pension = Math.round(Store.num(g, "buyPension") * number * 100) / 100.0;
        long id = store.newId();
        String now = Store.now();

        JsonObject detail = new JsonObject();
        detail.addProperty("goodsId", g.get("id").getAsLong());
        detail.addProperty("goodsName", Store.str(g, "goodsName"));
        detail.addProperty("goodsImages", Store.str(g, "goodsImages"));
        detail.addProperty("buyPrice", price);
        detail.addProperty("buyNumber", number);
        detail.addProperty("buyPension", Store.num(g, "buyPension"));
        detail.addProperty("marketPrice", Store.num(g, "marketPrice"));
        JsonArray details = new JsonArray();
        details.add(detail);

        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.addProperty("memberId", Store.str(m, "mId"));
        o.addProperty("memberName", Store.str(m, "mName"));
        o.addProperty("memberJfcard", Store.str(m, "cId"));
        o.addProperty("consumeMode", Store.str(g, "consumeMode"));
        o.addProperty("type", "0");
        o.addProperty("orderAmount", amount);
        o.addProperty("goodsAmount", amount);
        o.addProperty("buyerAmount", amount);
        o.addProperty("merchantId", g.get("merchantId").getAsLong());
        o.addProperty("merchantName", merchant == null ? "" : Store.str(merchant, "merchant_name"));
        o.addProperty("merchantAddress", merchant == null ? "" : Store.str(merchant, "address"));
        o.addProperty("merchantTelePhone", merchant == null ? "" : Store.str(merchant, "_telephone"));
        o.addProperty("merchantPension", String.valueOf(pension));
        o.addProperty("buyerRemark", p.get("buyerRemark") == null ? "" : p.get("buyerRemark"));
        o.addProperty("buyerMobile", Store.str(m, "mMobile"));
        o.addProperty("state", "created");
        o.addProperty("stateMsg", "待付款");
        o.addProperty("gmtCreate", now);
        o.addProperty("gmtModified", now);
        o.addProperty("toRealname", Store.str(a, "consigneeName"));
        o.addProperty("toMobile", Store.str(a, "mobile"));
        o.addProperty("toTelephone", Store.str(a, "tel"));
        o.addProperty("toZip", Store.str(a, "postcode"));
        o.addProperty("toAreaCode", Store.str(a, "areaCode"));
        o.addProperty("toAreaName", Store.str(a, "fullName"));
        o.addProperty("toAddress", Store.str(a, "address"));
        o.addProperty("comment", false);
        o.add("orderDetails", details);
        store.orders.add(o);
        g.addProperty("stockNumber", stock - number);
        g.addProperty("virtualBuy", (int) Store.num(g, "virtualBuy") + number);

        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("orderNum", Store.str(o, "orderNum"));
        return ok(result, "订单提交成功");
    }

    private JsonObject deleteOrder(JsonObject m, Map<String, String> p) {
        JsonObject o = memberOrder(m, p.get("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        String state = Store.str(o, "state");
        if (!state.equals("created") && !state.equals("finished") && !state.equals("closed")) {
            return fail("该订单当前不能删除");
        }
        store.orders.remove(o);
        return ok(null, "订单已删除");
    }

    private JsonObject confirmReceipt(JsonObject m, Map<String, String> p) {
        JsonObject o = memberOrder(m, p.get("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!"deliveryed".equals(Store.str(o, "state"))) {
            return fail("订单还未发货，不能确认收货");
        }
        o.addProperty("state", "finished");
        o.addProperty("stateMsg", "已完成");
        o.addProperty("gmtModified", Store.now());
        return ok(null, "确认收货成功");
    }

    /** Whether the order may still be paid: success while it waits for payment. */
    private JsonObject checkPay(JsonObject m, Map<String, String> p) {
        JsonObject o = memberOrder(m, p.get("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!"created".equals(Store.str(o, "state"))) {
            return fail("该订单已支付或已关闭");
        }
        return ok(new JsonPrimitive(true));
    }

    /**
     * A refund of the chosen unused coupons ("no1,no2") of a paid order: each is refunded at once;
     * the order closes when none is left unused.
     */
    private JsonObject refund(JsonObject body) {
        JsonObject o = Store.find(store.orders, "orderNum", text(body, "order_no"));
        if (o == null || !Store.str(o, "memberId").equals(text(body, "member_id"))) {
            return fail("订单不存在");
        }
        if (!"payed".equals(Store.str(o, "state"))) {
            return fail("该订单当前不能退款");
        }
        List<String> chosen = java.util.Arrays.asList(text(body, "coupon_no").split(","));
        int refunded = 0, unused = 0;
        for (JsonElement e : store.coupons(o)) {
            JsonObject c = e.getAsJsonObject();
            if (Store.num(c, "status") == 1 && chosen.contains(Store.str(c, "coupon_no"))) {
                c.addProperty("status", 4);
                refunded++;
            } else if (Store.num(c, "status") == 1) {
                unused++;
            }
        }
        if (refunded == 0) {
            return fail("请选择未消费的代金券");
        }
        if (unused == 0) {
            o.addProperty("state", "closed");
            o.addProperty("stateMsg", "已退款");
        }
        o.addProperty("gmtModified", Store.now());
        return ok(null, "退款申请已提交");
    }

    /** A share reward: one point each time. */
    private JsonObject modifyPoint(JsonObject body) {
        JsonObject m = store.member(text(body, "mId"));
        if (m == null) {
            return fail("会员不存在");
        }
        int points = (int) Store.num(m, "cFreePoint") + 1;
        m.addProperty("cFreePoint", String.valueOf(points));
        return ok(null, "分享成功，积分+1");
    }
}
