/*
 * Holds the two keys of one newly created order: a numeric id and a separate text order number.
 * Neither key is derived from the other.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * The order created by a purchase.
 */
public class OrderResult implements Serializable {

	/** 订单id */
	private long id;
	/** 订单号 */
	private String orderNum;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
