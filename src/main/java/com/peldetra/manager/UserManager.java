/*
 * Wraps the member-account endpoints as static methods: favourites, pension data, reviews,
 * registration, mobile binding, password change and recovery, identity checks, card binding and
 * profile edits. Each builds a fresh list of form pairs, hands it with the base URL and a path to
 * its own task class, and calls execute(), leaving the result to the callback. Every /api/pri/
 * call carries a token, either from an argument or, in boundPhoneNumber, from CacheUtil.userInfo;
 * /api/open/ calls carry none. modifyMemberInfo and getUserInfo instead send a namespace and a
 * map.
 */
package com.peldetra.manager;

import com.peldetra.entity.BBYLJData;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;
import com.peldetra.entity.UserCollect;
import com.peldetra.entity.UserInfo;
import com.peldetra.entity.YLJData;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.BbYljDataRequestTask;
import unnamed.CardExchangeTask;
import unnamed.CollectRequestTask;
import unnamed.FloatRequestTask;
import unnamed.MapUserInfoRequestTask;
import unnamed.MapVoidRequestTask;
import unnamed.ObjectResultTask;
import unnamed.PlainResultTask;
import unnamed.ResultCheckTask;
import unnamed.ResultTask;
import unnamed.ReviewRequestTask;
import unnamed.ValidatedResultTask;
import unnamed.VoidBareRequestTask;
import unnamed.PhoneCheckTask;
import unnamed.VoidPostRequestTask;
import unnamed.VoidRetryRequestTask;
import unnamed.VoidSyncRequestTask;
import unnamed.VoidUploadRequestTask;
import unnamed.YljDataRequestTask;

/**
 * 用户系统业务管理类
 */
public class UserManager {
    /**
     * 删除收藏
     *
     * @param collectIds
     *            收藏id
     * @param collectType
     * @param callBack
     */
    public static void netDeleteCollect(String token, String collectIds,
                                        String collectType,
                                        AsyncTaskCallBack<ResultEntity<Object>> callBack) {
        // collectIds and collectType are forwarded as single strings, with no splitting or
        // checking here.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("collectIds", collectIds));
        params.add(new BasicNameValuePair("collectType", collectType));

        // These static methods have no instance to pass, so unlike the OrderManager tasks, this
        // task receives no manager reference.
        ObjectResultTask task = new ObjectResultTask(Environment.SERVICE_API_URL,
                "/api/pri/membercollect/uncollects.json", params, callBack);
        task.execute();
    }

    /**
     * 获取收藏夹的收藏列表
     *
     * @param callBack
     */
    public static void netGetCollectList(String token,
                                         AsyncTaskCallBack<ResultEntity<UserCollect>> callBack) {
        // Only the token is sent, with no paging arguments, and the whole collection comes back as
        // one UserCollect.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));

        CollectRequestTask task = new CollectRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/membercollect/mycollect.json", params, callBack);
        task.execute();
    }

    /**
     * 返回养老金
     *
     * @param token
     * @param callBack
     */
    public static void netGetPensionTotal(String token,
                                          AsyncTaskCallBack<ResultEntity<Float>> callBack) {
        // A token-only request; the callback receives the total as a Float.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));

        FloatRequestTask task = new FloatRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/member/old_age_persion.json", params, callBack);
        task.execute();
    }

    /**
     * 查询养老金明细
     *
     * @param token
     * @param index
     * @param startTime
     * @param endTime
     * @param callBack
     */
    public static void netGetPensionDetails(String token, String index,
                                            String startTime, String endTime, String size,
                                            AsyncTaskCallBack<ResultEntity<YLJData>> callBack) {
        // Argument names differ from the wire keys: index goes out as pageIndex and size as
        // pageSize. startTime and endTime keep their names and are sent in whatever format the
        // caller gives.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("pageIndex", index));
        params.add(new BasicNameValuePair("startTime", startTime));
        params.add(new BasicNameValuePair("endTime", endTime));
        params.add(new BasicNameValuePair("pageSize", size));

        YljDataRequestTask task = new YljDataRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/member/old_age_persions.json", params, callBack);
        task.execute();
    }

    /**
     * 查询养老金走势
     *
     * @param token
     * @param callBack
     */
    public static void netGetPensionChart(String token,
                                          AsyncTaskCallBack<ResultEntity<BBYLJData>> callBack) {
        // Same token-only shape as netGetPensionTotal, sent to the trend path, with the result
        // typed as BBYLJData.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));

        BbYljDataRequestTask task = new BbYljDataRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/member/old_age_persion_trend.json", params, callBack);
        task.execute();
    }

    /**
     * 查询自己的评价
     *
     * @param token
     * @param pageIndex
     *            页号，当前页
     * @param pageCount
     *            页大小，每页多少行
     * @param callBack
     */
    public static void netGetReviewListByMember(String token, String pageIndex,
                                                String pageCount,
                                                AsyncTaskCallBack<ResultEntity<ReviewData>> callBack) {
        // The keys here are lower-case pageindex and pagecount, unlike pageIndex and pageSize in
        // netGetPensionDetails. Sharing one parameter builder would change what one of the two
        // sends.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("pageindex", pageIndex));
        params.add(new BasicNameValuePair("pagecount", pageCount));

        ReviewRequestTask task = new ReviewRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/memberreview/myreview.json", params, callBack);
        task.execute();
    }

    /**
     * 注册 Register
     *
     * @param mobile
     * @param password
     * @param register
     *            为null时传空串
     * @param authCode
     *            验证码
     * @param callBack
     */
    public static void registerUser(String mobile, String password,
                                    String register, String authCode,
                                    AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // Registration posts to an open path without a token, and authCode is sent under the key
        // vcode.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("vcode", authCode));
        // A null register becomes "", so uId is always present: register null gives uId "", and
        // register "abc" gives uId "abc".
        String uId = register == null ? "" : register;
        params.add(new BasicNameValuePair("uId", uId));
        // Whether registration succeeded reaches the caller only through the callback, since this
        // method returns nothing.
        VoidBareRequestTask task = new VoidBareRequestTask(Environment.SERVICE_API_URL,
                "/api/open/member/register.json", params, callBack);
        task.execute();
    }

    /**
     * 绑定手机号
     *
     * @param mobile
     *            手机号
     * @param password
     *            密码
     * @param callBack
     */
    public static void verifyMobile(String token,
                                    String mobile, String password,
                                    AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // This three-argument overload posts token, mobile and password to the private
        // bind_mobile2 path. The one-argument overload below sends a different request despite the
        // shared name.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("password", password));
        VoidRetryRequestTask task = new VoidRetryRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/member/bind_mobile2.json", params, callBack);
        task.execute();
    }

    /**
     * 找回密码时验证手机号
     *
     * @param mobile
     *            手机号
     * @param callBack
     */
    public static void verifyMobile(String mobile,
                                    AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // This overload sends only the mobile, to the open find_pwd1 path. It is the first of the
        // find_pwd1, find_pwd2 and find_pwd3 calls in this class, each of which adds one field:
        // vcode, then password.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        VoidSyncRequestTask task = new VoidSyncRequestTask(Environment.SERVICE_API_URL,
                "/api/open/member/find_pwd1.json", params, callBack);
        task.execute();
    }

    /**
     * 验证注册手机号
     * @param mobile
     * @param callBack
     */
    public static void verifyMobileReg(String mobile,
                                       AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // Sends the same single mobile key to the same find_pwd1 path as verifyMobile(String,
        // ...), but through PhoneCheckTask, so any difference lies in how that task handles the
        // response.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        PhoneCheckTask task = new PhoneCheckTask(Environment.SERVICE_API_URL,
                "/api/open/member/find_pwd1.json", params, callBack);
        task.execute();
    }

    /**
     * 修改密码
     * password 新密码
     * oldPassword 旧密码
     * token
     *
     * @param callBack
     */
    public static void updatePwd(String oldPwd, String newPwd, String token,
                                 AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // Argument order and wire keys differ: newPwd is sent as password and oldPwd as
        // oldPassword, so swapping the first two arguments would swap the passwords sent.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("password", newPwd));
        params.add(new BasicNameValuePair("oldPassword", oldPwd));
        params.add(new BasicNameValuePair("token", token));

        PlainResultTask task = new PlainResultTask(Environment.SERVICE_API_URL,
                "/api/pri/member/modify_pwd.json", params, callBack);
        task.execute();
    }

    /**
     * 绑定手机号
     *
     * @param mobile
     *            手机号
     * @param code
     *            验证码
     * @param newPwd
     *            新密码
     * @param callBack
     */
    public static void boundPhoneNumber(String mobile, String code,
                                        String newPwd,
                                        AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("password", newPwd));
        params.add(new BasicNameValuePair("vcode", code));
        // The token is read from CacheUtil.userInfo rather than passed in, so a user must be
        // cached. A null userInfo throws NullPointerException here, before the task exists.
        params.add(new BasicNameValuePair("token", CacheUtil.userInfo.getToken()));
        ResultTask task = new ResultTask(Environment.SERVICE_API_URL,
                "/api/pri/member/bind_mobile3.json", params, callBack);
        task.execute();
    }

    /**
     * 忘记密码 ForgetPassword
     *
     * @param mobile
     * 账号
     * @param code
     * 验证码
     * @param newPwd
     * 新密码
     * @param callBack
     */
    public static void forgotPwd(String mobile, String code, String newPwd,
                                 AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // mobile, vcode and the new password are sent together to the open find_pwd3 path, with no
        // token.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("vcode", code));
        params.add(new BasicNameValuePair("password", newPwd));

        ValidatedResultTask task = new ValidatedResultTask(Environment.SERVICE_API_URL,
                "/api/open/member/find_pwd3.json", params, callBack);
        task.execute();
    }

    /**
     * 找回登录密码
     * @param mobile
     *            手机号
     * @param vcode
     *            验证码
     * @param callBack
     */
    public static void forgotPwd2(String mobile, String vcode,
                                  AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // Sends only mobile and vcode to find_pwd2; unlike forgotPwd, it carries no password.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("vcode", vcode));

        ResultCheckTask task = new ResultCheckTask(Environment.SERVICE_API_URL,
                "/api/open/member/find_pwd2.json", params, callBack);
        task.execute();
    }

    /**
     * 验证身份
     *
     * @param token
     * @param name
     * @param idCard
     * @param areaCode
     * @param email
     * @param callBack
     */
    public static void activateUser(String token, String name, String idCard,
                                    String areaCode, String email,
                                    AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // All five values are always added, with no format check here on idCard, areaCode or
        // email.
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("token", token));
        values.add(new BasicNameValuePair("name", name));
        values.add(new BasicNameValuePair("idCard", idCard));
        values.add(new BasicNameValuePair("areaCode", areaCode));
        values.add(new BasicNameValuePair("email", email));

        VoidPostRequestTask task = new VoidPostRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/member/name_auth.json", values, callBack);
        task.execute();
    }

    /**
     * 修改会员信息
     *
     * @param token
     * @param callBack
     */
    public static void modifyUser(String token, String areaCode, String email,
                                  AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // Only areaCode and email are sent besides the token, and a null field is still added as a
        // pair rather than left out.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("areaCode", areaCode));
        params.add(new BasicNameValuePair("email", email));

        VoidUploadRequestTask task = new VoidUploadRequestTask(Environment.SERVICE_API_URL,
                "/api/pri/member/modify_msg.htm", params, callBack);
        task.execute();
    }

    /**
     * 绑定卡
     * @param token
     * @param newCId
     * @param aCode
     * @param callBack
     */
    public static void exchangeCard(String token, String newCId, String aCode,
                                    AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // The token, newCId and aCode are forwarded under exactly those keys, with no checking
        // here.
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("token", token));
        values.add(new BasicNameValuePair("newCId", newCId));
        values.add(new BasicNameValuePair("aCode", aCode));
        CardExchangeTask task = new CardExchangeTask(Environment.SERVICE_API_URL,
                "/api/pri/member/bind_card.json", values, callBack);
        task.execute();
    }

    /**
     * 更新会员信息
     * mId:会员编号
     * email:邮箱
     * location:所在地
     * @param email
     * @param location
     * @param callBack
     */
    public static void modifyMemberInfo(String email, String location,
                                        AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        // Like getUserInfo, this names the remote operation with a namespace and a map instead of
        // a URL path, and sends no token. The member id comes from CacheUtil.userInfo, which must
        // be non-null.
        String nameSpace = "ModifyMemberInfo";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mId", CacheUtil.userInfo.getmId());
        map.put("email", email);
        map.put("location", location);

        MapVoidRequestTask task = new MapVoidRequestTask(nameSpace, map, callBack);
        task.execute();
    }

    /**
     * 会员信息查询
     *
     * @param mId
     * @param callBack
     */
    public static void getUserInfo(String mId,
                                   AsyncTaskCallBack<ResultEntity<UserInfo>> callBack) {
        String nameSpace = "GetMemberInfo";
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Here mId comes from the caller rather than from CacheUtil.userInfo, so this call needs
        // no cached user.
        map.put("mId", mId);

        MapUserInfoRequestTask task = new MapUserInfoRequestTask(nameSpace, map,
                callBack);
        task.execute();
    }
}
