/*
 * Pairs one page of pension ledger entries (YLJInfo) with totalcount, the number of entries over
 * all pages. A caller can compare that count with what it has loaded to decide whether to fetch
 * more.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the pension ledger.
 */
public class YLJData implements Serializable {

	/** 明细总数 */
	private int totalcount;
	/** 养老金明细 */
	private ArrayList<YLJInfo> data;

	public int getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}

	public ArrayList<YLJInfo> getData() {
		return data;
	}

	public void setData(ArrayList<YLJInfo> data) {
		this.data = data;
	}
}
