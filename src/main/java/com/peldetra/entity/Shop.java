/*
 * Holds one shop's contact details as a Serializable bean. telephone and mobile are separate
 * fields and each is null unless set, so a caller offering a number to dial has to check both.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * The shop selling a goods item.
 */
public class Shop implements Serializable {

	/** 门店名称 */
	private String name;
	/** 门店地址 */
	private String address;
	/** 门店logo */
	private String logoImg;
	/** 固话 */
	private String telephone;
	/** 手机 */
	private String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLogoImg() {
		return logoImg;
	}

	public void setLogoImg(String logoImg) {
		this.logoImg = logoImg;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
