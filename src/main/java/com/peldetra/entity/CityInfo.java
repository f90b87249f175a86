package com.peldetra.entity;

import java.io.Serializable;

/**
 * One row of the area table: type 2 is a province and type 3 a city; parentCode links a row to
 * the one above it. isOpen is "0" for a city that is not open. sortKey is only set locally for the
 * city list index, never by the server.
 */
public class CityInfo implements Serializable {

	/** 区域编码 */
	private String currentCode;
	/** 区域名称 */
	private String currentName;
	/** 上级区域编码 */
	private String parentCode;
	/** 拼音 */
	private String pyName;
	/** 区域级别 */
	private int type;
	/** 是否开通，"0"为未开通 */
	private String isOpen;
	/** 城市列表的索引字母 */
	private String sortKey;

	public String getCurrentCode() {
		return currentCode;
	}

	public void setCurrentCode(String currentCode) {
		this.currentCode = currentCode;
	}

	public String getCurrentName() {
		return currentName;
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getPyName() {
		return pyName;
	}

	public void setPyName(String pyName) {
		this.pyName = pyName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
