package com.peldetra.entity;

/**
 * Unlike the other entities it is not Serializable, and its field names are kept capitalised.
 */
public class LotteryInfo{

	/** 活动id **/
	public int LotteryID;
	
	/** 活动主题 **/
	public String Title;
	
	/** 活动的图片 **/
	public String ImgPath;
	
	/**活动的地址*/
	public String UrlPath;
	
	/**活动的类型*/
	public int Type;
	
	/**活动的关键字*/
	public String KeyWord;
}
