/*
 * Serializable bean for a gifted financial product: id, name, amount, opening amount, user limit
 * and time limit. Each is a private string reached through its getter and setter.
 */
package com.peldetra.entity;

import java.io.Serializable;

public class GiftMoney implements Serializable{

	/**赠送金融产品的id**/
	private String giftmny_id;
	
	/**赠送金融产品的名称**/
	private String giftmny_name;
	
	/**赠送金融产品的金额**/
	private String giftmny_mny;
	
	/**赠送金融产品的开启金额**/
	private String giftmny_lmt_mny;
	
	/**赠送金融产品的限制用户**/
	private String giftmny_lmt_user;
	
	/**赠送金融产品的限制时间**/
	private String giftmny_lmt_time;

	public String getGiftmny_id() {
		return giftmny_id;
	}

	public void setGiftmny_id(String giftmny_id) {
		this.giftmny_id = giftmny_id;
	}

	public String getGiftmny_name() {
		return giftmny_name;
	}

	public void setGiftmny_name(String giftmny_name) {
		this.giftmny_name = giftmny_name;
	}

	/**
	 * The amount comes back as the stored string. Nothing here parses it, so callers convert it
	 * and handle non-numeric or null values.
	 */
	public String getGiftmny_mny() {
		return giftmny_mny;
	}

	public void setGiftmny_mny(String giftmny_mny) {
		this.giftmny_mny = giftmny_mny;
	}

	public String getGiftmny_lmt_mny() {
		return giftmny_lmt_mny;
	}

	public void setGiftmny_lmt_mny(String giftmny_lmt_mny) {
		this.giftmny_lmt_mny = giftmny_lmt_mny;
	}

	/**
	 * The user and time limits are likewise raw strings, with no format enforced here.
	 */
	public String getGiftmny_lmt_user() {
		return giftmny_lmt_user;
	}

	public void setGiftmny_lmt_user(String giftmny_lmt_user) {
		this.giftmny_lmt_user = giftmny_lmt_user;
	}

	public String getGiftmny_lmt_time() {
		return giftmny_lmt_time;
	}

	public void setGiftmny_lmt_time(String giftmny_lmt_time) {
		this.giftmny_lmt_time = giftmny_lmt_time;
	}
}
