package com.peldetra.pay.alipay;

/**
 * 支付宝支付参数。ProductBuyCallback 在订单生成失败时把它们全部清空。
 */
public class AlipayCommon {

	/** 合作者身份ID */
	public static String PARTNER = "";
	/** 收款支付宝账号 */
	public static String SELLER = "";
	/** 商户私钥，PKCS8 格式，Base64 */
	public static String RSA_PRIVATE = "";
	/** 支付宝公钥 */
	public static String RSA_PUBLIC = "";
	/** 服务器异步通知页面路径 */
	public static String NOTIFY_URL = "";
	/** 商户订单号 */
	public static String ORDER_NO = "";
	/** 支付完成后返回的页面 */
	public static String RETURN_URL = "";
}
