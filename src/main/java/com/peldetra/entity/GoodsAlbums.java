package com.peldetra.entity;

import java.io.Serializable;

/**
 * One photo of a goods album, also used to pass merchant photos to the photo viewer.
 */
public class GoodsAlbums implements Serializable {

	/** 图片id */
	private long id;
	/** 缩略图地址 */
	private String thumbPath;
	/** 原图地址 */
	private String originalPath;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}
}
