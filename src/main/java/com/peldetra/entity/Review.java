/*
 * Carries one review as a Serializable bean. Besides the reviewer's text and score, it also
 * carries the goods name and image, so a review list can show which goods each entry is about.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * One review of a goods item.
 */
public class Review implements Serializable {

	/** 评论人 */
	private String memberName;
	/** 评论时间 */
	private String reviewTime;
	/** 评分 */
	private float score;
	/** 评论内容 */
	private String content;
	/** 商品图片 */
	private String goodsImages;
	/** 商品名称 */
	private String goodsName;

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * reviewTime is kept as the text the server sends and is never parsed here.
	 */
	public String getReviewTime() {
		return reviewTime;
	}

	public void setReviewTime(String reviewTime) {
		this.reviewTime = reviewTime;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGoodsImages() {
		return goodsImages;
	}

	public void setGoodsImages(String goodsImages) {
		this.goodsImages = goodsImages;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
}
