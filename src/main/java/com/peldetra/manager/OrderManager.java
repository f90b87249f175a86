/*
 * Builds the form parameters for each order operation and hands them, with the service base URL
 * and an endpoint path, to a dedicated task along with the caller's callback. The operations are
 * listing, detail, delete, review, delivery confirmation, refund, creation and payment check. Each
 * method creates a new task, passes this manager into it and calls execute() straight away.
 * Results reach the caller through the callback, typed by the ResultEntity generic in its
 * signature. Every /api/pri/ call carries the token given as an argument. refund instead sends a
 * namespace and a map, and reads the member from CacheUtil.userInfo.
 */
package com.peldetra.manager;

import android.os.AsyncTask;

import com.peldetra.entity.OrderDetailsInfo;
import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.OrderResult;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.BooleanResultTask;
import unnamed.OrderMapRequestTask;
import unnamed.OrderDetailTask;
import unnamed.OrderDetailsInfoTask;
import unnamed.OrderOperationTask;
import unnamed.OrderPageTask;
import unnamed.OrderResultTask;
import unnamed.OrderUpdateTask;
import unnamed.OrderVoidTask;
import unnamed.ReviewDataTask;

public class OrderManager {
	/**
	 * 查询订单列表
	 * 
	 * @param token
	 * @param start
	 * @param rows
	 * @param state
	 *            为null或空串时不传
	 * @param isEvaluation
	 * @param callBack
	 */
	public AsyncTask getOrderList(String token, String start, String rows,
			String state, String isEvaluation,
			AsyncTaskCallBack<ResultEntity<PagedPOJO<OrderInfo>>> callBack) {
		// start and rows are forwarded as the strings given, with no parsing or range check.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("start", start));
		params.add(new BasicNameValuePair("rows", rows));
		// The isEvaluation argument is sent under the key isComment, so searching for the wire
		// name will not find the parameter name.
		params.add(new BasicNameValuePair("isComment", isEvaluation));
		// state is the only optional key: null or "" leaves it out, so state "" gives four
		// parameters and state "2" gives five. Every other argument is added even when null.
		if (state != null && state.length() != 0) {
			params.add(new BasicNameValuePair("state", state));
		}

		OrderPageTask task = new OrderPageTask(this,
				Environment.SERVICE_API_URL, "/api/pri/order/list.json",
				params, callBack);
		// Unlike the other methods here, this one returns the value of execute(), typed as
		// AsyncTask, so the caller keeps a handle on the request.
		return task.execute();
	}

	/**
	 * 删除订单
	 * 
	 * @param orderId
	 *            订单编号
	 * @param callBack
	 */
	public void deleteOrder(String token, String orderId,
			AsyncTaskCallBack<ResultEntity<Void>> callBack) {
		// The order is identified by orderId, as in getOrderDetail, confirmDelivery and
		// netCheckOrder. getOrderDetailsInfo, the review calls and refund use an order number
		// instead.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("orderId", orderId));

		OrderVoidTask task = new OrderVoidTask(this,
				Environment.SERVICE_API_URL, "/api/pri/order/delete", params,
				callBack);
		task.execute();
	}

	/**
	 * 获取订单详情
	 * 
	 * @param callBack
	 */
	public void getOrderDetail(String token, String orderId,
			AsyncTaskCallBack<ResultEntity<OrderInfo>> callBack) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("orderId", orderId));

		OrderDetailTask task = new OrderDetailTask(this,
				Environment.SERVICE_API_URL, "/api/pri/order/detail.json",
				params, callBack);
		task.execute();
	}

	/**
	 * 获取订单的商品、订单信息和代金券
	 * 
	 * @param orderNo
	 *            订单号
	 * @param callBack
	 */
	public void getOrderDetailsInfo(String token, String orderNo,
			AsyncTaskCallBack<ResultEntity<OrderDetailsInfo>> callBack) {
		// This call keys on orderNo, not orderId, so callers must pass the order number rather
		// than the id used by getOrderDetail.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("orderNo", orderNo));

		OrderDetailsInfoTask task = new OrderDetailsInfoTask(this,
				Environment.SERVICE_API_URL, "/api/pri/order/order_details.json",
				params, callBack);
		task.execute();
	}

	/**
	 * 提交订单评价
	 * 
	 * @param token
	 * @param orderNo
	 *            订单号
	 * @param goodsId
	 *            商品id
	 * @param score
	 *            评分
	 * @param content
	 *            评语
	 * @param callBack
	 */
	public void submitReview(String token, String orderNo, String goodsId,
			String score, String content,
			AsyncTaskCallBack<ResultEntity<Void>> callBack) {
		// score is a string forwarded with no range check, and all five keys are always sent,
		// including a null content.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("orderNo", orderNo));
		params.add(new BasicNameValuePair("goodsId", goodsId));
		params.add(new BasicNameValuePair("score", score));
		params.add(new BasicNameValuePair("content", content));

		OrderUpdateTask task = new OrderUpdateTask(this,
				Environment.SERVICE_API_URL,
				"/api/pri/memberreview/refer.json", params, callBack);
		task.execute();
	}

	/**
	 * 获取订单评价结果
	 * 
	 * @param token
	 * @param orderNo
	 * @param callBack
	 */
	public void getReview(String token, String orderNo,
			AsyncTaskCallBack<ResultEntity<ReviewData>> callBack) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("orderNo", orderNo));

		ReviewDataTask task = new ReviewDataTask(this,
				Environment.SERVICE_API_URL,
				"/api/pri/memberreview/myorderreview.json", params, callBack);
		task.execute();
	}

	/**
	 * 确认收货
	 * 
	 * @param orderId
	 * @param callBack
	 */
	public void confirmDelivery(String token, String orderId,
			AsyncTaskCallBack<ResultEntity<Void>> callBack) {
		// Same token-plus-orderId shape as deleteOrder, but it posts to an .htm path through its
		// own task class.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("orderId", orderId));
		
		OrderOperationTask task = new OrderOperationTask(
				this, Environment.SERVICE_API_URL,
				"/api/pri/order/confirm_receipt.htm", params, callBack);
		task.execute();
	}

	/**
	 * 申请退款
	 * 
	 * @param merchantId
	 *            商家编号
	 * @param orderNo
	 *            订单号
	 * @param refundAmount
	 *            退款金额
	 * @param callBack
	 */
	public void refund(String merchantId, String orderNo, double refundAmount,
			String remark, String couponNo,
			AsyncTaskCallBack<ResultEntity<Void>> callBack) {
		// Unlike the other methods, this builds a map with snake_case keys and names the remote
		// operation by the namespace "Refund" rather than a URL path. No token is sent.
		String nameSpace = "Refund";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("merchant_id", merchantId);
		map.put("order_no", orderNo);
		// refundAmount is autoboxed to a Double in the map, the only non-string argument value
		// placed there.
		map.put("refund_amount", refundAmount);
		// Member id and name come from the shared CacheUtil.userInfo, so a user must be cached
		// before calling. If userInfo is null, this line throws NullPointerException before any
		// task is created.
		map.put("member_id", CacheUtil.userInfo.getmId());
		map.put("member_name", CacheUtil.userInfo.getmName());
		map.put("remark", remark);
		map.put("coupon_no", couponNo);

		OrderMapRequestTask task = new OrderMapRequestTask(this, nameSpace, map,
				callBack);
		task.execute();
	}

	/**
	 * 提交订单
	 * 
	 * @param callBack
	 */
	public void netSubmitOrder(String token, String goodsId, String number,
			String totalPrice, String buyerRemark, String deliveryAddressId,
			AsyncTaskCallBack<ResultEntity<OrderResult>> callBack) {
		// number and totalPrice are strings forwarded unchecked, and nothing here ties totalPrice
		// to number, so the caller must supply a consistent total.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("goodsId", goodsId));
		params.add(new BasicNameValuePair("number", number));
		params.add(new BasicNameValuePair("totalPrice", totalPrice));
		params.add(new BasicNameValuePair("buyerRemark", buyerRemark));
		params.add(new BasicNameValuePair("deliveryAddressId",
				deliveryAddressId));

		OrderResultTask task = new OrderResultTask(this,
				Environment.SERVICE_API_URL, "/api/pri/order/create.json",
				params, callBack);
		task.execute();
	}

	/**
	 * 获取订单支付结果
	 * 
	 * @param orderId
	 * @param callBack
	 */
	public void netCheckOrder(String token, String orderId,
			AsyncTaskCallBack<ResultEntity<Boolean>> callBack) {
		// This method only supplies token and orderId; the Boolean the callback receives is
		// produced by BooleanResultTask from the check_pay.htm response.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("orderId", orderId));

		BooleanResultTask task = new BooleanResultTask(this,
				Environment.SERVICE_API_URL, "/api/pri/order/check_pay.htm",
				params, callBack);
		task.execute();
	}
}
