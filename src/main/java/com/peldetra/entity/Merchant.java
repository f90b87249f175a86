/*
 * Puts every field that any merchant view reads into one Serializable bean, so the lists and the
 * detail page all share a single type. A field that was never set reads as 0, false or null,
 * according to its type.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * A merchant as listed by the nearby/search/collect lists and the merchant detail. iscollect comes
 * from the server; isSelect is only the selection state in the collect list.
 */
public class Merchant implements Serializable {

	/** 商家id */
	private long merchant_id;
	/** 商家名称 */
	private String merchant_name;
	/** 商家logo */
	private String merchant_logo;
	/** 商家地址 */
	private String address;
	/** 商家图片 */
	private String background;
	/** 评分 */
	private float score;
	/** 积分率 */
	private float fraction;
	/** 距离(米) */
	private int distance;
	/** 折扣，没有折扣时为null */
	private String discount_ratio;
	/** 纬度 */
	private double latitude;
	/** 经度 */
	private double longitude;
	/** 是否已收藏 */
	private boolean iscollect;
	/** 收藏列表中是否选中 */
	private boolean isSelect;
	/** 商家电话 */
	private String telephone;
	/** 商家手机 */
	private String mobile;
	/** 商家介绍(HTML) */
	private String intro;

	public long getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(long merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public String getMerchant_logo() {
		return merchant_logo;
	}

	public void setMerchant_logo(String merchant_logo) {
		this.merchant_logo = merchant_logo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	/**
	 * score and fraction are floats stored as given, with no rounding or range check.
	 */
	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getFraction() {
		return fraction;
	}

	public void setFraction(float fraction) {
		this.fraction = fraction;
	}

	/**
	 * Distance is in whole metres as an int. A caller showing kilometres has to divide, so 2350
	 * becomes 2.35.
	 */
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * Kept as text and never parsed here, so a caller must check for null before showing it or
	 * reading a number from it.
	 */
	public String getDiscount_ratio() {
		return discount_ratio;
	}

	public void setDiscount_ratio(String discount_ratio) {
		this.discount_ratio = discount_ratio;
	}

	/**
	 * A merchant with no position reads 0.0, 0.0, which is a real point on the map, so an unset
	 * position cannot be told from a set one by its value alone.
	 */
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public boolean iscollect() {
		return iscollect;
	}

	public void setIscollect(boolean iscollect) {
		this.iscollect = iscollect;
	}

	/**
	 * The selection flag stays with the object itself, so a Merchant reused in another list keeps
	 * the selection it last had until setIsSelect(false) is called.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * intro holds HTML markup, so putting it in a plain text view would show the tags as text; it
	 * needs an HTML-aware view.
	 */
	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
