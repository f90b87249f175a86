/*
 * Serializable merchant photo data: the list of photo categories plus the images of the current
 * category.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantPhotoInfo implements Serializable{

	/**商家的所有照片分类列表**/
	public ArrayList<MerchantImageType> types = new ArrayList<MerchantImageType>(); 
	
	/**当前分类下，图片相关的数据**/
	public ArrayList<Image> images = new ArrayList<Image>();

	public ArrayList<MerchantImageType> getTypes() {
		return types;
	}

	/**
	 * The setters swap in the given list, including null; both lists start empty.
	 */
	public void setTypes(ArrayList<MerchantImageType> types) {
		this.types = types;
	}

	public ArrayList<Image> getImages() {
		return images;
	}

	public void setImages(ArrayList<Image> images) {
		this.images = images;
	}
}
