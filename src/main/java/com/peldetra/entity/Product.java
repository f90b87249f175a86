/*
 * Gathers one goods item into a Serializable bean, used both for the goods of a banner activity
 * and for the collect list. Prices are floats, and the pension is a boxed Double so that it can be
 * absent. The album is carried as a list of GoodsAlbums.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods item. buyPension is null when the goods gives no pension. isCollect comes from the
 * server; isSelect is only the selection state in the collect list.
 */
public class Product implements Serializable {

	/** 商品id */
	private long id;
	/** 商品名称 */
	private String goodsName;
	/** 商品标题 */
	private String goodsTitle;
	/** 商品图片 */
	private String goodsImages;
	/** 售价 */
	private float buyPrice;
	/** 市场价 */
	private float marketPrice;
	/** 活动价 */
	private float activityPrice;
	/** 赠送的养老金 */
	private Double buyPension;
	/** 已售数量 */
	private int virtualBuy;
	/** 库存 */
	private int stockNumber;
	/** 评分 */
	private float score;
	/** 消费方式，"online"或"offline" */
	private String consumeMode;
	/** 商家id */
	private long merchantId;
	/** 商品相册 */
	private ArrayList<GoodsAlbums> goodsAlbums;
	/** 是否已收藏 */
	private boolean isCollect;
	/** 收藏列表中是否选中 */
	private boolean isSelect;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public String getGoodsImages() {
		return goodsImages;
	}

	public void setGoodsImages(String goodsImages) {
		this.goodsImages = goodsImages;
	}

	public float getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(float buyPrice) {
		this.buyPrice = buyPrice;
	}

	public float getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(float marketPrice) {
		this.marketPrice = marketPrice;
	}

	/**
	 * activityPrice and buyPrice are separate fields and nothing here chooses between them, so the
	 * caller decides which price applies, for example during a flash sale.
	 */
	public float getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(float activityPrice) {
		this.activityPrice = activityPrice;
	}

	/**
	 * Returns the boxed value as stored, so unboxing it to a double with no null check throws a
	 * NullPointerException for goods that give no pension.
	 */
	public Double getBuyPension() {
		return buyPension;
	}

	public void setBuyPension(Double buyPension) {
		this.buyPension = buyPension;
	}

	/**
	 * The sold count is stored as given, and nothing here ties it to stockNumber.
	 */
	public int getVirtualBuy() {
		return virtualBuy;
	}

	public void setVirtualBuy(int virtualBuy) {
		this.virtualBuy = virtualBuy;
	}

	public int getStockNumber() {
		return stockNumber;
	}

	public void setStockNumber(int stockNumber) {
		this.stockNumber = stockNumber;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	/**
	 * The mode is compared as text, so a caller should use equals with "online" or "offline"; null
	 * or any other value matches neither.
	 */
	public String getConsumeMode() {
		return consumeMode;
	}

	public void setConsumeMode(String consumeMode) {
		this.consumeMode = consumeMode;
	}

	public long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * Returns the list this object holds, not a copy, so any change made through it changes this
	 * Product; it is null until set.
	 */
	public ArrayList<GoodsAlbums> getGoodsAlbums() {
		return goodsAlbums;
	}

	public void setGoodsAlbums(ArrayList<GoodsAlbums> goodsAlbums) {
		this.goodsAlbums = goodsAlbums;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setIsCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
