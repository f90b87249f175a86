/*
 * Holds two lists, products and merchants. Each starts empty, so the getters return a non-null
 * list until a setter replaces it.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCollect implements Serializable
{
	public ArrayList<Product> goodsdata = new ArrayList<Product>(); // 商品收藏集合
	public ArrayList<Merchant> merchantdata = new ArrayList<Merchant>(); // 商户收藏集合

	public ArrayList<Product> getGoodsdata()
	{
		return goodsdata;
	}

	/**
	 * Replaces the list reference; passing null makes getGoodsdata return null.
	 */
	public void setGoodsdata(ArrayList<Product> goodsdata)
	{
		this.goodsdata = goodsdata;
	}

	public ArrayList<Merchant> getMerchantdata()
	{
		return merchantdata;
	}

	public void setMerchantdata(ArrayList<Merchant> merchantdata)
	{
		this.merchantdata = merchantdata;
	}
	
}
