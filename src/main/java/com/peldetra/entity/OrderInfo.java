/*
 * Holds one order as a plain serializable record: its number, buyer and member data, merchant
 * data, three float amounts, state texts, delivery address, payment and delivery times, courier
 * details and the list of order lines. Every field is read and written through plain accessors
 * with no checks, conversions or derived values, so whatever a caller stores comes back unchanged.
 * The two boolean flags start as false, and the detail list stays null until setOrderDetails is
 * called.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable
{

	/**
	 * Unlike the other fields, id is public, so code can read or write it directly as well as
	 * through getId and setId. Both paths touch the same long, which is 0 until it is set.
	 */
	public long id;
	private String orderNum;
	private String memberId;
	private String consumeMode;
	private String memberName;
	private String memberJfcard;
	/**
	 * The three amounts are kept as float and are never combined here. Nothing in this class
	 * checks how orderAmount relates to goodsAmount or buyerAmount, so any such rule must be kept
	 * by whoever sets them.
	 */
	private float orderAmount;
	private float goodsAmount;
	private float buyerAmount;
	private long merchantId;
	private String merchantName;
	private String buyerRemark;
	/**
	 * State and its display texts are separate Strings. Setting state does not update
	 * adminStateName, couponAdminStateName or stateMsg, so callers must keep them consistent.
	 */
	private String state;
	private String adminStateName;
	private String couponAdminStateName;
	private String stateMsg;
	private String buyerMobile;
	private String merchantPension; // 兑换码
	/**
	 * Creation, modification, payment and delivery times are stored as Strings and never parsed
	 * here, so their format is whatever the caller supplies.
	 */
	private String gmtCreate;
	private String gmtModified;
	private String type;
	/**
	 * The to* fields make up the delivery address as separate strings. None is required, and each
	 * stays null until its own setter runs.
	 */
	private String toRealname;
	private String toMobile;
	private String toTelephone;
	private String toZip;
	private String toAreaCode;
	private String toAreaName;
	private String toAddress;
	private String merchantAddress;
	private String merchantTelePhone;
	private String gmtPay;
	private String gmtDelivery;
	/**
	 * The courier name, its alternate name and the tracking number are stored separately and are
	 * not checked against each other.
	 */
	private String expressName;
	private String expressPyName;
	private String expressOrderNum;
	private boolean comment; 				// 临时值，是否已评论
	private boolean isChecked; 				// 临时值，是否选中
	/**
	 * Null until setOrderDetails is called. The setter keeps the caller's list itself rather than
	 * a copy.
	 */
	private List<OrderDetail> orderDetails;

	public void setId(long id)
	{
		this.id = id;
	}

	public long getId()
	{
		return id;
	}

	public String getGmtCreate()
	{
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate)
	{
		this.gmtCreate = gmtCreate;
	}

	public String getGmtModified()
	{
		return gmtModified;
	}

	public void setGmtModified(String gmtModified)
	{
		this.gmtModified = gmtModified;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getOrderNum()
	{
		return orderNum;
	}

	public void setOrderNum(String orderNum)
	{
		this.orderNum = orderNum;
	}

	public long getMerchantId()
	{
		return merchantId;
	}

	public void setMerchantId(long merchantId)
	{
		this.merchantId = merchantId;
	}

	public String getConsumeMode()
	{
		return consumeMode;
	}

	public void setConsumeMode(String consumeMode)
	{
		this.consumeMode = consumeMode;
	}

	public String getBuyerRemark()
	{
		return buyerRemark;
	}

	public void setBuyerRemark(String buyerRemark)
	{
		this.buyerRemark = buyerRemark;
	}

	public float getOrderAmount()
	{
		return orderAmount;
	}

	public void setOrderAmount(float orderAmount)
	{
		this.orderAmount = orderAmount;
	}

	public float getGoodsAmount()
	{
		return goodsAmount;
	}

	public void setGoodsAmount(float goodsAmount)
	{
		this.goodsAmount = goodsAmount;
	}

	/**
	 * Returns false for a new instance until setComment(true) is called.
	 */
	public boolean isComment()
	{
		return comment;
	}

	public void setComment(boolean comment)
	{
		this.comment = comment;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

	public String getMemberJfcard()
	{
		return memberJfcard;
	}

	public void setMemberJfcard(String memberJfcard)
	{
		this.memberJfcard = memberJfcard;
	}

	public String getBuyerMobile()
	{
		return buyerMobile;
	}

	public void setBuyerMobile(String buyerMobile)
	{
		this.buyerMobile = buyerMobile;
	}

	public String getMerchantPension()
	{
		return merchantPension;
	}

	public void setMerchantPension(String merchantPension)
	{
		this.merchantPension = merchantPension;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getAdminStateName()
	{
		return adminStateName;
	}

	public void setAdminStateName(String adminStateName)
	{
		this.adminStateName = adminStateName;
	}

	public String getCouponAdminStateName()
	{
		return couponAdminStateName;
	}

	public void setCouponAdminStateName(String couponAdminStateName)
	{
		this.couponAdminStateName = couponAdminStateName;
	}

	public String getStateMsg()
	{
		return stateMsg;
	}

	public void setStateMsg(String stateMsg)
	{
		this.stateMsg = stateMsg;
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	/**
	 * Writes the flag that isChecked() reads. The setter keeps the Is prefix of the field name,
	 * while the getter does not.
	 */
	public void setIsChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	/**
	 * Returns the stored list itself, so adding or removing lines through the result changes this
	 * order's details.
	 */
	public List<OrderDetail> getOrderDetails()
	{
		return orderDetails;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * here too. Passing null clears the details.
	 */
	public void setOrderDetails(List<OrderDetail> orderDetails)
	{
		this.orderDetails = orderDetails;
	}

	public String getMerchantName()
	{
		return merchantName;
	}

	public void setMerchantName(String merchantName)
	{
		this.merchantName = merchantName;
	}

	public String getToMobile()
	{
		return toMobile;
	}

	public void setToMobile(String toMobile)
	{
		this.toMobile = toMobile;
	}

	public String getToTelephone()
	{
		return toTelephone;
	}

	public void setToTelephone(String toTelephone)
	{
		this.toTelephone = toTelephone;
	}

	public String getToZip()
	{
		return toZip;
	}

	public void setToZip(String toZip)
	{
		this.toZip = toZip;
	}

	public String getToAreaCode()
	{
		return toAreaCode;
	}

	public void setToAreaCode(String toAreaCode)
	{
		this.toAreaCode = toAreaCode;
	}

	public String getToAreaName()
	{
		return toAreaName;
	}

	public void setToAreaName(String toAreaName)
	{
		this.toAreaName = toAreaName;
	}

	public String getToAddress()
	{
		return toAddress;
	}

	public void setToAddress(String toAddress)
	{
		this.toAddress = toAddress;
	}

	public String getMerchantAddress()
	{
		return merchantAddress;
	}

	public void setMerchantAddress(String merchantAddress)
	{
		this.merchantAddress = merchantAddress;
	}

	public String getMerchantTelePhone()
	{
		return merchantTelePhone;
	}

	public void setMerchantTelePhone(String merchantTelePhone)
	{
		this.merchantTelePhone = merchantTelePhone;
	}

	public String getGmtPay()
	{
		return gmtPay;
	}

	public void setGmtPay(String gmtPay)
	{
		this.gmtPay = gmtPay;
	}

	public String getGmtDelivery()
	{
		return gmtDelivery;
	}

	public void setGmtDelivery(String gmtDelivery)
	{
		this.gmtDelivery = gmtDelivery;
	}

	public String getExpressName()
	{
		return expressName;
	}

	public void setExpressName(String expressName)
	{
		this.expressName = expressName;
	}

	public String getExpressPyName()
	{
		return expressPyName;
	}

	public void setExpressPyName(String expressPyName)
	{
		this.expressPyName = expressPyName;
	}

	public String getExpressOrderNum()
	{
		return expressOrderNum;
	}

	public void setExpressOrderNum(String expressOrderNum)
	{
		this.expressOrderNum = expressOrderNum;
	}

	public float getBuyerAmount()
	{
		return buyerAmount;
	}

	public void setBuyerAmount(float buyerAmount)
	{
		this.buyerAmount = buyerAmount;
	}

	public String getToRealname()
	{
		return toRealname;
	}

	public void setToRealname(String toRealname)
	{
		this.toRealname = toRealname;
	}
}
