/*
 * Builds the quoted key=value order string from AlipayCommon and the given goods, signs it with
 * the merchant key, and runs PayTask on a new thread. The result text is reduced to its
 * resultStatus and posted to the main looper, where one of the two callbacks runs. The three
 * static helpers do not depend on an instance and can be called on their own.
 */
package com.peldetra.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付：按 AlipayCommon 的参数拼出订单信息交给 PayTask，在后台线程里等支付结果，
 * 回到主线程后按 resultStatus 通知调用方（9000 为支付成功）。
 */
public class AlipayUtil {

	/** 支付成功 */
	public interface IPaySuccess {
		void successHandler();
	}

	/** 未支付成功（取消、失败、结果确认中），参数为 resultStatus */
	public interface IPayFailure {
		void failureHandler(String resultStatus);
	}

	private final Activity activity;
	private final IPaySuccess paySuccess;
	private final IPayFailure payFailure;
	/**
	 * Bound to the main looper, so the callbacks run on the UI thread even though the result
	 * arrives on the worker thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AlipayUtil(Activity activity, IPaySuccess paySuccess, IPayFailure payFailure) {
		this.activity = activity;
		this.paySuccess = paySuccess;
		this.payFailure = payFailure;
	}

	/**
	 * 调起支付
	 *
	 * @param subject 商品名称
	 * @param body    商品详情
	 * @param price   金额，元
	 * @param orderNo 商户订单号
	 */
	public void pay(String subject, String body, String price, String orderNo) {
		String orderInfo = getOrderInfo(subject, body, price, orderNo);
		String sign = sign(orderInfo);
		try {
			// A Base64 signature can hold '+', '/' and '=', so it is URL-encoded; a null
			// signature, from a missing key or a signing error, becomes an empty value.
			sign = URLEncoder.encode(sign == null ? "" : sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Final shape: orderInfo, then &sign="…", then &sign_type="RSA".
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay 会阻塞到用户支付结束，不能在主线程调用
				String result = new PayTask(activity).pay(payInfo, true);
				// A null result, or one without a resultStatus part, yields "".
				final String resultStatus = getResultStatus(result);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Any status other than "9000", including "", goes to failureHandler with
						// that status.
						if ("9000".equals(resultStatus)) {
							paySuccess.successHandler();
						} else {
							payFailure.failureHandler(resultStatus);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 订单信息，如 partner="..."&seller_id="..."&out_trade_no="..."...
	 */
	public static String getOrderInfo(String subject, String body, String price, String orderNo) {
		// Values go in as given, each wrapped in double quotes and joined with &, in a fixed field
		// order.
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(AlipayCommon.PARTNER).append("\"");
		sb.append("&seller_id=\"").append(AlipayCommon.SELLER).append("\"");
		sb.append("&out_trade_no=\"").append(orderNo).append("\"");
		sb.append("&subject=\"").append(subject).append("\"");
		sb.append("&body=\"").append(body).append("\"");
		sb.append("&total_fee=\"").append(price).append("\"");
		sb.append("&notify_url=\"").append(AlipayCommon.NOTIFY_URL).append("\"");
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		sb.append("&it_b_pay=\"30m\"");
		sb.append("&return_url=\"").append(AlipayCommon.RETURN_URL).append("\"");
		return sb.toString();
	}

	/**
	 * 用商户私钥对订单信息做 RSA 签名，私钥不可用时返回 null
	 */
	public static String sign(String content) {
		if (TextUtils.isEmpty(AlipayCommon.RSA_PRIVATE)) {
			return null;
		}
		try {
			// The stored key text is Base64 of a PKCS8 private key; decoding and key errors fall
			// into the catch and return null.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(AlipayCommon.RSA_PRIVATE, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			// SHA1WithRSA over the UTF-8 bytes, and NO_WRAP keeps the Base64 signature on one
			// line.
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 从 "resultStatus={9000};memo={...};result={...}" 里取出 resultStatus
	 */
	public static String getResultStatus(String result) {
		if (result == null) {
			return "";
		}
		// Splits on ';' and takes the first part that starts with resultStatus=, e.g.
		// "resultStatus={9000};memo={}" gives "9000"; the braces are stripped, not parsed.
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus=")) {
				String value = part.substring("resultStatus=".length());
				return value.replace("{", "").replace("}", "");
			}
		}
		return "";
	}
}
