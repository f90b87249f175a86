package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pension trend: the balance and one entry per day for the last seven days.
 */
public class BBYLJData implements Serializable {

	/** 养老金总额 */
	private float total;
	/** 走势数据 */
	private ArrayList<BBYLJ> data;

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public ArrayList<BBYLJ> getData() {
		return data;
	}

	public void setData(ArrayList<BBYLJ> data) {
		this.data = data;
	}
}
