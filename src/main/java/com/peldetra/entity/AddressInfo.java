/*
 * Holds one delivery address as a plain Serializable bean, so a whole address can be passed
 * between pages in one piece. Every field has its own getter and setter with no checks, so any
 * value, including null or an empty string, is kept and returned exactly as given.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * A delivery address. id is empty for an address not yet saved; markaddress 1 marks the default.
 */
public class AddressInfo implements Serializable {

	/** 地址id */
	private String id;
	/** 收货人 */
	private String consigneeName;
	/** 手机 */
	private String mobile;
	/** 固话 */
	private String tel;
	/** 所在地区编码 */
	private String areaCode;
	/** 省 */
	private String provinceName;
	/** 市 */
	private String cityName;
	/** 区 */
	private String areaName;
	/** 所在地区全称 */
	private String fullName;
	/** 详细地址 */
	private String address;
	/** 邮编 */
	private String postcode;
	/** 是否默认地址，1为默认 */
	private int markaddress;

	/**
	 * The id is returned as stored, with no trimming or check, so telling a saved address from a
	 * new one is left to the caller.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * fullName is a field of its own and is never rebuilt from provinceName, cityName and
	 * areaName, so changing any of those parts leaves fullName as it was.
	 */
	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	/**
	 * Stored as an int rather than a boolean and never range-checked, so a value other than 0 or 1
	 * is kept exactly as given.
	 */
	public int getMarkaddress() {
		return markaddress;
	}

	public void setMarkaddress(int markaddress) {
		this.markaddress = markaddress;
	}
}
