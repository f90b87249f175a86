/*
 * Builds delivery-address requests for the service API: each method turns its arguments into
 * request parameters, picks an endpoint and hands both, with the caller's callback, to a dedicated
 * task that it starts with execute(). Create, modify, list and delete send the session token as
 * name-value pairs to paths under /api/pri/deliveryaddress. The detail lookup instead sends an
 * action name and a map keyed by the cached member id. The class keeps no state, and the list
 * method is its only instance method, passing this to its task.
 */
package com.peldetra.manager;

import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.AddressDeleteTask;
import unnamed.AddressInfoTask;
import unnamed.AddressListTask;
import unnamed.AddressSubmitRetryTask;
import unnamed.AddressSubmitTask;

public class AddressManager {


    /**
     * 添加收货地址
     *
     * @param token
     * @param address  收货地址信息
     * @param callBack
     */
    public static void addDeliveryAddressInfo(String token, AddressInfo address, AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // Field names here match those sent by modifyDeliveryAddressInfo, which adds only
        // detailId; the area code from getAreaCode is sent under the name addrCode.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("addrCode", address.getAreaCode()));
        params.add(new BasicNameValuePair("consigneeName", address.getConsigneeName()));
        params.add(new BasicNameValuePair("address", address.getAddress()));
        params.add(new BasicNameValuePair("postcode", address.getPostcode()));
        params.add(new BasicNameValuePair("tel", address.getTel()));
        params.add(new BasicNameValuePair("mobile", address.getMobile()));
        params.add(new BasicNameValuePair("markaddress", String.valueOf(address.getMarkaddress())));

        // The callback is handed to the task rather than invoked here; this method returns once
        // execute() has been called.
        new AddressSubmitTask(Environment.SERVICE_API_URL, "/api/pri/deliveryaddress/create.json", params, callBack).execute();

    }

    /**
     * 修改收货地址信息：
     *
     * @param token
     * @param address  收货地址信息，id 一定要有值
     * @param callBack
     */
    public static void modifyDeliveryAddressInfo(String token, AddressInfo address, AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        // detailId carries address.getId() and selects the stored address to change; the other
        // fields are the same as in addDeliveryAddressInfo.
        params.add(new BasicNameValuePair("detailId", address.getId()));
        params.add(new BasicNameValuePair("addrCode", address.getAreaCode()));
        params.add(new BasicNameValuePair("consigneeName", address.getConsigneeName()));
        params.add(new BasicNameValuePair("address", address.getAddress()));
        params.add(new BasicNameValuePair("postcode", address.getPostcode()));
        params.add(new BasicNameValuePair("tel", address.getTel()));
        params.add(new BasicNameValuePair("mobile", address.getMobile()));
        params.add(new BasicNameValuePair("markaddress", String.valueOf(address.getMarkaddress())));

        // Unlike create, modify goes through AddressSubmitRetryTask rather than AddressSubmitTask,
        // with the same callback type.
        new AddressSubmitRetryTask(Environment.SERVICE_API_URL, "/api/pri/deliveryaddress/modify.json", params, callBack).execute();
    }

    /**
     * 获取收货地址列表
     *
     * @param token
     * @param page     页码
     * @param size     每页条数
     * @param callBack
     */
    public void getDeliveryAddressList(String token, String page, String size, AsyncTaskCallBack<ResultEntity<PagedPOJO<AddressInfo>>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("page", page));
        // The page size is sent under the name rows; page and size pass through unchanged as
        // strings, so the caller formats them.
        params.add(new BasicNameValuePair("rows", size));

        new AddressListTask(this, Environment.SERVICE_API_URL, "/api/pri/deliveryaddress/list.json", params, callBack).execute();
    }

    /**
     * 获取收货地址详情:
     *
     * @param deliveryAddressId
     * @param callback
     */
    public static void getDeliveryAddressInfo(int deliveryAddressId, AsyncTaskCallBack<ResultEntity<AddressInfo>> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        // CacheUtil.userInfo must be set here; after LoginManager.logOut sets it to null, getmId()
        // throws NullPointerException before any task starts.
        param.put("member_id", CacheUtil.userInfo.getmId());
        param.put("id", deliveryAddressId);

        // This request is addressed by the action name GetDeliveryAddressInfo with a HashMap, not
        // by base URL and path; the id goes into the map as an Integer.
        new AddressInfoTask("GetDeliveryAddressInfo", param, callback).execute();
    }

    /**
     * 删除收货地址信息
     *
     * @param token
     * @param deliveryAddressInfoId
     * @param callback
     */
    public static void deleteDeliveryAddressInfo(String token, int deliveryAddressInfoId, AsyncTaskCallBack<ResultEntity<Void>> callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        // The int id is sent as decimal text under the key id, e.g. 42 becomes "42".
        params.add(new BasicNameValuePair("id", String.valueOf(deliveryAddressInfoId)));

        new AddressDeleteTask(Environment.SERVICE_API_URL, "/api/pri/deliveryaddress/delete.json", params, callback).execute();
    }
}
