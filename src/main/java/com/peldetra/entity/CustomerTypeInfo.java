/*
 * Plain bean that keeps a menu code, icon URL and subtitle as private strings, all null until set
 * and reached through the paired getters and setters.
 */
package com.peldetra.entity;

public class CustomerTypeInfo {

	private String menu_code;
	private String icon_url;
	private String menu_subtitle;
	
	public String getMenu_subtitle() {
		return menu_subtitle;
	}
	public void setMenu_subtitle(String menu_subtitle) {
		this.menu_subtitle = menu_subtitle;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public String getMenu_code() {
		return menu_code;
	}
	public void setMenu_code(String menu_code) {
		this.menu_code = menu_code;
	}
	
}
