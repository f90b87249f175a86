package com.peldetra.entity;

import java.io.Serializable;

/**
 * One day of the pension trend. value is the amount as text and may be null, "" or "null".
 */
public class BBYLJ implements Serializable {

	/** 日期 MM-dd */
	private String date;
	/** 金额 */
	private String value;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
