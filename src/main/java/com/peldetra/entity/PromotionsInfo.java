/*
 * Carries one promotion's title, subtitle, icon and a temp_url string as public fields, with
 * getters and setters for the first three only. Nothing is validated or derived.
 */
package com.peldetra.entity;

import java.io.Serializable;

public class PromotionsInfo implements Serializable
{
	public String activity_title;
	public String activity_subtitle;
	public String activity_icon;
	/**
	 * Has no accessor, so it is read and written through the public field directly.
	 */
	public String temp_url;
	public String getActivity_title()
	{
		return activity_title;
	}
	public void setActivity_title(String activity_title)
	{
		this.activity_title = activity_title;
	}
	public String getActivity_subtitle()
	{
		return activity_subtitle;
	}
	public void setActivity_subtitle(String activity_subtitle)
	{
		this.activity_subtitle = activity_subtitle;
	}
	public String getActivity_icon()
	{
		return activity_icon;
	}
	public void setActivity_icon(String activity_icon)
	{
		this.activity_icon = activity_icon;
	}
	
}
