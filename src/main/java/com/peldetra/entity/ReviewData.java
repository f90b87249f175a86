/*
 * Pairs one page of reviews with totalcount, the count over all pages, so a caller can tell
 * whether more pages remain. For example, 45 reviews at 20 per page needs 3 pages.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of reviews with the total count.
 */
public class ReviewData implements Serializable {

	/** 评论总数 */
	private int totalcount;
	/** 评论列表 */
	private ArrayList<Review> reviewdata;

	public int getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}

	public ArrayList<Review> getReviewdata() {
		return reviewdata;
	}

	public void setReviewdata(ArrayList<Review> reviewdata) {
		this.reviewdata = reviewdata;
	}
}
