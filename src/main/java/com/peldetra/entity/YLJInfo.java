/*
 * Records one transaction's name, amount, time, ratio and earned amount, all as Strings with plain
 * accessors. The point value is not computed from dealMny and ratio here, so the caller must
 * supply all three and keep them consistent.
 */
package com.peldetra.entity;

import java.io.Serializable;

public class YLJInfo implements Serializable
{
	private String oName;
	private String dealMny; // 消费金额
	private String dealtime; // 消费时间
	private String ratio; // 积分比例
	private String point; // 获得金额
	
	public String getoName()
	{
		return oName;
	}
	public void setoName(String oName)
	{
		this.oName = oName;
	}
	public String getDealMny()
	{
		return dealMny;
	}
	public void setDealMny(String dealMny)
	{
		this.dealMny = dealMny;
	}
	public String getDealtime()
	{
		return dealtime;
	}
	public void setDealtime(String dealtime)
	{
		this.dealtime = dealtime;
	}
	public String getRatio()
	{
		return ratio;
	}
	public void setRatio(String ratio)
	{
		this.ratio = ratio;
	}
	public String getPoint()
	{
		return point;
	}
	public void setPoint(String point)
	{
		this.point = point;
	}
}
