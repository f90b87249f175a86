/*
 * Describes one merchant photo as a Serializable bean: a thumbnail path for lists, an original
 * path for the full view, a caption and a category.
 */
package com.peldetra.entity;

import java.io.Serializable;

/**
 * One photo of a merchant album.
 */
public class Image implements Serializable {

	/** 图片id */
	private long id;
	/** 缩略图地址 */
	private String thumbPath;
	/** 原图地址 */
	private String originalPath;
	/** 图片说明 */
	private String remark;
	/** 图片分类id(MerchantImageType.id) */
	private int typeId;
	/** 图片分类名称 */
	private String typeName;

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * typeId and typeName are separate fields, so setting one does not update the other; whoever
	 * fills the object has to keep them in step.
	 */
	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
