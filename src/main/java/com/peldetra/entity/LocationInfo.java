/*
 * Stores one located position as a Serializable bean. The coordinates are primitive doubles, so a
 * position that was never set reads 0.0, 0.0, while the text fields read null.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * The last located position (city, address and bd09ll coordinates).
 */
public class LocationInfo implements Serializable {

	/** 城市编码 */
	private String cityCode;
	/** 城市名称 */
	private String cityName;
	/** 详细地址 */
	private String address;
	/** 纬度 */
	private double latitude;
	/** 经度 */
	private double longitude;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The pair is in bd09ll, so coordinates in any other system have to be converted before they
	 * are compared or mixed with these.
	 */
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
