/*
 * Describes one goods line of an order as a Serializable bean. The price and the pension are both
 * per item, so line totals are left to the caller: buyPrice 12.5 with buyNumber 3 gives 37.5, and
 * buyPension 0.5 gives 1.5 in pension.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * One goods line of an order.
 */
public class OrderDetail implements Serializable {

	/** 商品id */
	private long goodsId;
	/** 商品名称 */
	private String goodsName;
	/** 商品图片 */
	private String goodsImages;
	/** 购买单价 */
	private float buyPrice;
	/** 购买数量 */
	private int buyNumber;
	/** 每件赠送的养老金 */
	private float buyPension;
	/** 市场价 */
	private float marketPrice;

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsImages() {
		return goodsImages;
	}

	public void setGoodsImages(String goodsImages) {
		this.goodsImages = goodsImages;
	}

	/**
	 * Money is held as a float, so a sum over many lines can drift by a cent; rounding is left to
	 * the caller.
	 */
	public float getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(float buyPrice) {
		this.buyPrice = buyPrice;
	}

	public int getBuyNumber() {
		return buyNumber;
	}

	public void setBuyNumber(int buyNumber) {
		this.buyNumber = buyNumber;
	}

	public float getBuyPension() {
		return buyPension;
	}

	public void setBuyPension(float buyPension) {
		this.buyPension = buyPension;
	}

	public float getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(float marketPrice) {
		this.marketPrice = marketPrice;
	}
}
