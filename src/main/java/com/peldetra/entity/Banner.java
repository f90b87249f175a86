/*
 * Carries one banner record as a Serializable bean. link_type picks which of the id, good_id or
 * link_url a tap uses. nowTime holds the server's time, so the activity window in start_time and
 * end_time can be judged against it rather than the device clock.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * An advertising banner. link_type: 0 banner page on the server, 1 goods good_id, 2 link_url.
 * Times are "yyyy-MM-dd HH:mm:ss"; newgood is the goods of a flash-sale activity.
 */
public class Banner implements Serializable {

	/** 广告id */
	private String id;
	/** 标题 */
	private String title;
	/** 图片地址 */
	private String img_url;
	/** 链接地址 */
	private String link_url;
	/** 链接类型 */
	private int link_type;
	/** 商品id */
	private String good_id;
	/** 活动开始时间 */
	private String start_time;
	/** 活动结束时间 */
	private String end_time;
	/** 服务器当前时间 */
	private String nowTime;
	/** 活动商品 */
	private Product newgood;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	/**
	 * A plain int with no range check, so a value outside 0, 1 and 2 is stored unchanged and
	 * matches none of the link kinds.
	 */
	public int getLink_type() {
		return link_type;
	}

	public void setLink_type(int link_type) {
		this.link_type = link_type;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	/**
	 * The time is kept as text, and turning it into a time value is left to the caller, so a badly
	 * formed string is not caught here.
	 */
	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	/**
	 * Null unless it is set, and nothing here fills it from good_id, so a caller needs a null
	 * check before reading the activity goods.
	 */
	public Product getNewgood() {
		return newgood;
	}

	public void setNewgood(Product newgood) {
		this.newgood = newgood;
	}
}
