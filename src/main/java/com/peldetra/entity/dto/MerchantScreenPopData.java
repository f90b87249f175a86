/*
 * Holds an id, a name, a code, an area code and two icon sources, a String and an int, each with
 * plain accessors and no validation.
 */
package com.peldetra.entity.dto;

import java.io.Serializable;

public class MerchantScreenPopData implements Serializable {
	/**
	 * Private here, unlike the public _id in CityArea, and reached only through get_id and set_id.
	 */
	private int _id;
    private String name;
    private String iconImg;
    /**
     * Defaults to 0 until it is set. It is stored alongside iconImg rather than replacing it.
     */
    private int iconImgLocal;
    /**
     * Starts at 0 explicitly. This class does not tie its value to which of iconImg or
     * iconImgLocal holds data.
     */
    private int iconImgType = 0;
    private String area_current_code;
    private String code;
    
    public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getIconImg() {
        return iconImg;
    }
    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }
    public int getIconImgLocal() {
        return iconImgLocal;
    }
    public void setIconImgLocal(int iconImgLocal) {
        this.iconImgLocal = iconImgLocal;
    }
    public int getIconImgType() {
        return iconImgType;
    }
    public void setIconImgType(int iconImgType) {
        this.iconImgType = iconImgType;
    }
	public String getArea_current_code() {
		return area_current_code;
	}
	public void setArea_current_code(String area_current_code) {
		this.area_current_code = area_current_code;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
