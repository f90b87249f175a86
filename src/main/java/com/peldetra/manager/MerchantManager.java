/*
 * Issues the merchant, goods, banner, review and promotion requests for the app. Each static
 * method packs its arguments into request parameters, chooses an endpoint path under the service
 * base URL, and starts a task bound to the caller's callback; netModifyPoint and getLottery
 * instead pass an action name and a HashMap. Some methods also read shared state: the banner and
 * business-type calls check update flags in preferences, and the merchant list checks the cached
 * location and selected city to decide whether to send cityCode. The class itself holds only
 * static action-name strings.
 */
package com.peldetra.manager;

import android.content.Context;

import com.peldetra.entity.Banner;
import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.entity.GoodsDataInfo;
import com.peldetra.entity.Image;
import com.peldetra.entity.LotteryInfo;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.MerchantInfo;
import com.peldetra.entity.Product;
import com.peldetra.entity.PromotionsInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Review;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;
import com.peldetra.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityDataTask;
import unnamed.BannerCacheTask;
import unnamed.BannerListTask;
import unnamed.CustomerTypeTask;
import unnamed.GoodsDataTask;
import unnamed.ImageListTask;
import unnamed.LotteryListTask;
import unnamed.MapRequestTask;
import unnamed.MerchantInfoTask;
import unnamed.MerchantListTask;
import unnamed.NearbyMerchantTask;
import unnamed.ObjectRequestTask;
import unnamed.ProductListTask;
import unnamed.ReviewListTask;
import unnamed.VoidRequestTask;

/**
 * 商家：
 */
public class MerchantManager {

    private static String reviewListAction = "GetReviewListNew";
    private static String orderPayAction = "OrderPay";
    /**
     * Action name sent by netModifyPoint in place of an endpoint path.
     */
    private static String modifyPointAction = "ModifyPoint";

    /**
     * 网络请求:修改积分
     */
    public static void netModifyPoint(String memberId, String type, AsyncTaskCallBack<ResultEntity<Object>> callBack) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The member id goes into the map under the key mId, and the point change type is stored
        // as given.
        params.put("mId", memberId);
        params.put("type", type);
        new MapRequestTask(modifyPointAction, params, callBack).execute();
    }

    /**
     * 网络请求:获取首页Banner数据(滚动)
     *
     * @param context
     * @param callBack
     */
    public static void netGetBanner(Context context, AsyncTaskCallBack<ResultEntity<List<Banner>>> callBack) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        // The preference defaults to false, so unless is_update_banner has been set true, the task
        // receives true as its flag.
        boolean isUpdate = PreferencesUtils.getBoolean(context, "is_update_banner", false);
        // The banner list request carries no parameters.
        new BannerCacheTask(Environment.SERVICE_API_URL, "/api/open/banner/list.json", param, !isUpdate, callBack).execute();

    }

    /**
     * 网络请求:获取商品的详情
     *
     * @param token
     * @param goods_id
     * @param callBack
     */
    public static void netGetGoodsDetail(String token, String goods_id, AsyncTaskCallBack<ResultEntity<GoodsDataInfo>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        // The token is included even though the path is under /api/open.
        params.add(new BasicNameValuePair("goodsId", goods_id));

        new GoodsDataTask(Environment.SERVICE_API_URL, "/api/open/goods/get.json", params, callBack).execute();
    }

    /**
     * 网络请求:获取评价信息
     *
     * @param merchantId
     * @param goodsId
     * @param callBack
     */
    public static void netGetReviewList(String merchantId, String goodsId, String s_sort_recent, String mountid, AsyncTaskCallBack<ResultEntity<ArrayList<Review>>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("merchantId", merchantId));
        params.add(new BasicNameValuePair("goodsId", goodsId));
        // s_sort_recent is the 1-based page and mountid the page size; start is the row offset.
        params.add(new BasicNameValuePair("start", String.valueOf((Integer.parseInt(s_sort_recent) - 1) * Integer.parseInt(mountid))));
        params.add(new BasicNameValuePair("rows", mountid));

        new ReviewListTask(Environment.SERVICE_API_URL, "/api/open/review/data.json", params, callBack).execute();
    }

    /**
     * 网络请求:提交收藏或取消收藏
     *
     * @param token
     * @param type     收藏类型
     * @param id       收藏对象的Id
     * @param flag     "1"或"true"为收藏，否则取消收藏
     * @param callBack
     */
    public static void netSubmitCollect(String token, String type, String id, String flag, AsyncTaskCallBack<ResultEntity<Object>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("collectType", type));
        params.add(new BasicNameValuePair("collectId", id));
        params.add(new BasicNameValuePair("token", token));

        String path;

        // The comparison is exact and case-sensitive: only "1" or "true" collect, while "TRUE",
        // "0" or null go to uncollect.json.
        if ("1".equals(flag) || "true".equals(flag)) {
            path = "/api/pri/membercollect/collect.json";
        } else {
            path = "/api/pri/membercollect/uncollect.json";
        }

        // Both paths receive the same three parameters.
        new ObjectRequestTask(Environment.SERVICE_API_URL, path, params, callBack).execute();
    }

    /**
     * 网络请求:获取商家相册
     *
     * @param shopId
     * @param callBack
     */
    public static void netGetMerchantAlbumList(String shopId, AsyncTaskCallBack<ResultEntity<ArrayList<Image>>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The shopId argument is sent under the name merchantId.
        params.add(new BasicNameValuePair("merchantId", shopId));
        new ImageListTask(Environment.SERVICE_API_URL, "/api/open/shoppic/list.json", params, callBack).execute();
    }

    /**
     * 网络请求:获取商家详细信息
     *
     * @param token
     * @param merchantId
     * @param callBack
     */
    public static void netGetMerchantDetailInfo(String token, String merchantId, AsyncTaskCallBack<ResultEntity<MerchantInfo>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        // The merchantId argument is sent under the name shopId.
        params.add(new BasicNameValuePair("shopId", merchantId));

        new MerchantInfoTask(Environment.SERVICE_API_URL, "/api/open/shop/get.json", params, callBack).execute();
    }

    /**
     * 获取商家信息列表
     *
     * @param longValue 经度
     * @param latValue  纬度
     * @param counties  消费类型
     * @param typeValue 排序规则
     * @param pageCount 页码
     * @param keywords  关键字
     * @param cityCode  城市编号，非本地城市时提交
     * @param areaCode  地区码
     */
    public static void netGetMerchantList(String longValue, String latValue, String counties, String typeValue, String pageCount, String keywords,
                                          String cityCode, String areaCode, AsyncTaskCallBack<ResultEntity<List<Merchant>>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("consumePtype", counties));
        params.add(new BasicNameValuePair("sortrule", typeValue));
        params.add(new BasicNameValuePair("lon", longValue));
        params.add(new BasicNameValuePair("lat", latValue));
        params.add(new BasicNameValuePair("page", pageCount));
        params.add(new BasicNameValuePair("keywords", keywords));
        // The page size is fixed at 10 for this list.
        params.add(new BasicNameValuePair("limit", "10"));
        params.add(new BasicNameValuePair("areaCode", areaCode));

        // local and cityCode are sent only when both the located city and the selected city are
        // cached; if either is null, neither parameter is added.
        if (CacheUtil.locationInfo != null && CacheUtil.cityArea != null) {
            int local = 0;
            // Names are compared after trimming but case-sensitively, e.g. " A" and "A " count as
            // the same city and give local 1.
            if (CacheUtil.locationInfo.getCityName().trim().equals(CacheUtil.cityArea.getCity_current_name().trim())) {
                local = 1;
            }

            params.add(new BasicNameValuePair("local", String.valueOf(local)));

            // cityCode is added only when the two city names differ.
            if (0 == local) {
                params.add(new BasicNameValuePair("cityCode", cityCode));
            }
        }

        // This .htm endpoint is shared with getAnnexMerchantList, which sends fewer parameters
        // through NearbyMerchantTask.
        new MerchantListTask(Environment.SERVICE_API_URL, "/api/open/shop/around.htm", params, callBack).execute();
    }

    /**
     * 优惠活动数据,网络请求
     *
     * @param cityCode   cityid
     * @param countycode 二级
     * @param callback
     */
    public static void getActivityList(String cityCode, String countycode, AsyncTaskCallBack<ResultEntity<List<PromotionsInfo>>> callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("citycode", cityCode));
        params.add(new BasicNameValuePair("countycode", countycode));

        // Promotions come from the banner/three.json path, and both codes are sent as given.
        new ActivityDataTask(Environment.SERVICE_API_URL, "/api/open/banner/three.json", params, callback).execute();
    }

    /**
     * 获取抽奖信息
     */
    public static void getLottery(AsyncTaskCallBack<ResultEntity<List<LotteryInfo>>> callback) {
        // Sent by action name with an empty map, like netModifyPoint rather than the path-based
        // calls.
        new LotteryListTask("GetLottery", new HashMap<String, Object>(), callback).execute();
    }

    /**
     * 商家申请：
     *
     * @param merchantName   商户名称
     * @param operators      经营者
     * @param businessPhone  商家电话
     * @param district       区域
     * @param callback
     */
    public static void merchantApply(String merchantName, String operators, String businessPhone, String district, AsyncTaskCallBack<ResultEntity<Void>> callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("merchantName", merchantName));
        // The form fields are renamed for the server: operators as name, businessPhone as mobile
        // and district as areaCode.
        params.add(new BasicNameValuePair("name", operators));
        params.add(new BasicNameValuePair("mobile", businessPhone));
        params.add(new BasicNameValuePair("areaCode", district));

        new VoidRequestTask(Environment.SERVICE_API_URL, "/api/open/common/merchant_apply.json", params, callback).execute();
    }

    /**
     * 获取活动列表
     *
     * @param callback
     */
    public static void getActivity(AsyncTaskCallBack<ResultEntity<List<List<Banner>>>> callback) {
        List<NameValuePair> nvp = new ArrayList<NameValuePair>();
        // Sends no parameters; the result type is a list of banner lists.
        new BannerListTask(Environment.SERVICE_API_URL, "/api/open/banner/activity.json", nvp, callback).execute();
    }

    /**
     * 按距离搜索附近的商家
     *
     * @param longitude
     * @param latitude
     * @param limit     一页条数
     * @param page      页码
     * @param sortRule  排序规则
     * @param callback
     */
    public static void getAnnexMerchantList(double longitude, double latitude, int limit, int page, String sortRule, AsyncTaskCallBack<ResultEntity<List<Merchant>>> callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Numbers are turned into strings with String.valueOf, e.g. a longitude of 116.4 is sent
        // as "116.4".
        params.add(new BasicNameValuePair("lon", String.valueOf(longitude)));
        params.add(new BasicNameValuePair("lat", String.valueOf(latitude)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("sortrule", sortRule));

        // Same endpoint as netGetMerchantList, but without consumePtype, keywords, areaCode or the
        // local and cityCode logic.
        new NearbyMerchantTask(Environment.SERVICE_API_URL, "/api/open/shop/around.htm", params, callback).execute();
    }

    /**
     * 获取业务类型
     *
     * @param context
     * @param callBack
     */
    public static void getBusinessType(Context context, AsyncTaskCallBack<ResultEntity<List<CustomerTypeInfo>>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // As in netGetBanner, the task's flag is the negation of is_update_business_type, which
        // defaults to false.
        boolean isUpdate = PreferencesUtils.getBoolean(context, "is_update_business_type", false);
        new CustomerTypeTask(Environment.SERVICE_API_URL, "/api/open/appmenu/list.json", params, !isUpdate, callBack).execute();
    }

    /**
     * 获取当地特产列表数据
     *
     * @param virtualBuy
     * @param memberPension
     * @param start         分页起始值
     * @param rows          分页每页的条数
     * @param goodsName
     * @param callBack
     */
    public static void getSpecialty(String virtualBuy, String memberPension, String start, String rows, String goodsName, AsyncTaskCallBack<ResultEntity<List<Product>>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("virtualBuy", virtualBuy));
        params.add(new BasicNameValuePair("memberPension", memberPension));
        // start and rows are sent unchanged; unlike in netGetReviewList, the caller supplies the
        // row offset itself.
        params.add(new BasicNameValuePair("start", start));
        params.add(new BasicNameValuePair("rows", rows));
        params.add(new BasicNameValuePair("goodsName", goodsName));

        new ProductListTask(Environment.SERVICE_API_URL, "/api/open/goods/listbyrecommend.htm?", params, callBack).execute();
    }
}
