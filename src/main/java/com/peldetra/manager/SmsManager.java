/*
 * Requests an SMS verification code by packing mobile, type and smsType as form parameters and
 * posting them to an open endpoint, with no token.
 */
package com.peldetra.manager;

import com.peldetra.entity.ResultEntity;
import com.peldetra.sys.Environment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.SmsSendTask;

/**
 * 短信操作管理类
 */
public class SmsManager {
	
	/**
	 * 发送短信验证码 
	 * @param mobile
	 * @param type
	 * @param smsType
	 * @param callBack
	 */
	public static void sendSMSVerifyCode(
			String mobile, String type, int smsType,
			AsyncTaskCallBack<ResultEntity<Void>> callBack) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("type", type));
		// smsType is converted with String.valueOf, so the int 2 goes out as "2".
		params.add(new BasicNameValuePair("smsType", String.valueOf(smsType)));
		SmsSendTask task = new SmsSendTask(Environment.SERVICE_API_URL, "/api/open/common/get_vcode.json", params, callBack);
		task.execute();
	}
}
