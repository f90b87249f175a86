/*
 * Serializable coupon record with status, number, consume code and expiry; data lists the coupons
 * a query returns.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponData implements Serializable {

	public int status;
	
	/**优惠券的编号**/
	public String coupon_no;
	
	/**消费码**/
	public String consume_code;
	
	/**消费码的有效日期**/
	public String effective_date;
	
	/**查询优惠券码时，返回的优惠券的数组*/
	public ArrayList<CouponData> data;
}
