/*
 * Serializable bundle of one order's product, basic order data and coupon data.
 */
package com.peldetra.entity;

import java.io.Serializable;

public class OrderDetailsInfo implements Serializable {

	/** 商品的数据 */
	public Product goodsdata;
	/** 订单的信息**/
	public OrderBasicData orderdata;
	
	/**订单的优惠券的数据**/
	public CouponData coupondata;
}
