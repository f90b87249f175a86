/*
 * Serializable bundle for one product: its promise page URL, the product itself, other and
 * recommended product lists, review statistics and shop.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDataInfo implements Serializable {

	/** 承诺的页面 */
	private String promise_url;
	/** 商品的数据 */
	private Product goodsdata;
	/** 其他的数据 */
	private ArrayList<Product> otherdata = new ArrayList<Product>();
	/** 推荐的页面的数据 */
	private ArrayList<Product> recommenddata = new ArrayList<Product>();
	/** 评论的页面 */
	private ReviewStatistics reviews;
	/** 门店信息 */
	private Shop shop;
	
	public String getPromise_url() {
		return promise_url;
	}
	public void setPromise_url(String promise_url) {
		this.promise_url = promise_url;
	}
	public Product getGoodsdata() {
		return goodsdata;
	}
	public void setGoodsdata(Product goodsdata) {
		this.goodsdata = goodsdata;
	}
	public ReviewStatistics getReviews() {
		return reviews;
	}
	public void setReviews(ReviewStatistics reviews) {
		this.reviews = reviews;
	}
	/**
	 * Both lists start empty rather than null. The getters return the live list, so edits through
	 * it change this object.
	 */
	public ArrayList<Product> getRecommenddata() {
		return recommenddata;
	}
	/**
	 * Replaces the reference as given, so passing null makes later getter calls return null.
	 */
	public void setRecommenddata(ArrayList<Product> recommenddata) {
		this.recommenddata = recommenddata;
	}
	public ArrayList<Product> getOtherdata() {
		return otherdata;
	}
	public void setOtherdata(ArrayList<Product> otherdata) {
		this.otherdata = otherdata;
	}
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
}
