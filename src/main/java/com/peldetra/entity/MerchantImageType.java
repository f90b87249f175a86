package com.peldetra.entity;

import java.io.Serializable;

/**
 * One photo category of a merchant album. The category with id 0 stands for all photos.
 */
public class MerchantImageType implements Serializable {

	/** 分类id **/
	public int id;

	/** 分类名称 **/
	public String type_name;
}
