/*
 * Serializable delivery details for an order: recipient, area, postcode, mobile and buyer message,
 * all public strings.
 */
package com.peldetra.entity;

import java.io.Serializable;

public class OrderAddressdata implements Serializable {

	/** 收货人 */
	public String accept_name;

	/** 所在地区 */
	public String accept_address;

	/** 邮编 */
	public String post_code;

	/** 手机 */
	public String mobile;

	/** 买家留言 */
	public String message;

}
