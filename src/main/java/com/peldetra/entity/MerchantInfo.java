/*
 * Serializable merchant page data: the merchant's info, its product list and its review
 * statistics.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantInfo implements Serializable {

	/**商家信息介绍**/
	public Merchant info;
	
	/**商家属于的商品列表**/
	public List<Product> goods = new ArrayList<Product>();
	
	/**商家的评价统计**/
	public ReviewStatistics reviews = new ReviewStatistics();

	/**
	 * info starts null. goods starts as an empty list and reviews as a fresh ReviewStatistics
	 * until a setter replaces them.
	 */
	public Merchant getInfo() {
		return info;
	}

	public void setInfo(Merchant info) {
		this.info = info;
	}

	public List<Product> getGoods() {
		return goods;
	}

	public void setGoods(List<Product> goods) {
		this.goods = goods;
	}

	public ReviewStatistics getReviews() {
		return reviews;
	}

	public void setReviews(ReviewStatistics reviews) {
		this.reviews = reviews;
	}
	
}
