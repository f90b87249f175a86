/*
 * Wraps one page of any element type T. rows is null until it is set, so a caller must check it
 * before looping over it.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list data: {"rows":[...]}.
 */
public class PagedPOJO<T> implements Serializable {

	/** 当前页的数据 */
	private List<T> rows;

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}
}
