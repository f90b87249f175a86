package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Review summary of a goods item or merchant: the total count and the latest reviews.
 */
public class ReviewStatistics implements Serializable {

	/** 评论总数 */
	private int total;
	/** 评论列表 */
	private ArrayList<Review> rows;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<Review> getRows() {
		return rows;
	}

	public void setRows(ArrayList<Review> rows) {
		this.rows = rows;
	}
}
