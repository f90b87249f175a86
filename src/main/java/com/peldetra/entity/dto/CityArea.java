package com.peldetra.entity.dto;

/**
 * Unlike the other entity classes here, CityArea does not implement Serializable.
 */
public class CityArea {
	/**
	 * Public and set by neither constructor, so it stays 0 unless assigned directly. There is no
	 * accessor for it.
	 */
	public int _id;
	private String city_current_code;
	private String city_current_name;
	private String area_current_code;
	private String area_current_name;
	/**
	 * Leaves all four strings null, so they must be filled through the setters. The other
	 * constructor sets all four in one call but never touches _id.
	 */
	public CityArea(){}
	public CityArea(String city_current_code, String city_current_name,
					String area_current_code, String area_current_name) {
		this.city_current_code = city_current_code;
		this.city_current_name = city_current_name;
		this.area_current_code = area_current_code;
		this.area_current_name = area_current_name;

	}
	public String getCity_current_code() {
		return city_current_code;
	}
	public void setCity_current_code(String city_current_code) {
		this.city_current_code = city_current_code;
	}
	public String getCity_current_name() {
		return city_current_name;
	}
	public void setCity_current_name(String city_current_name) {
		this.city_current_name = city_current_name;
	}
	public String getArea_current_code() {
		return area_current_code;
	}
	public void setArea_current_code(String area_current_code) {
		this.area_current_code = area_current_code;
	}
	public String getArea_current_name() {
		return area_current_name;
	}
	public void setArea_current_name(String area_current_name) {
		this.area_current_name = area_current_name;
	}
}
