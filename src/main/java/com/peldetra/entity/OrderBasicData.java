/*
 * Serializable bean for one order's basic record: ids and string timestamps, merchant and consume
 * mode, buyer remark, three float amounts and a comment flag. It also holds buyer details,
 * recipient details, merchant, state and the list of order details. Each field is private and read
 * or written through its own getter and setter, which store and return values as given, with no
 * conversion or checks.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.List;

public class OrderBasicData implements Serializable{
	
	/**
	 * Defaults to 0 until set; merchantId and memberId behave the same way.
	 */
	private long id;
	/** 创建时间 **/
	private String gmtCreate;
	/** 修改时间 **/
	private String gmtModified;
	/** 订单号 **/
	private String orderNum;
	/** 商家id **/
	private long merchantId;
	/** 消费方式 **/
	private String consumeMode;
	/** 买家留言*/
	private String buyerRemark;
	/**  商品金额**/
	private float goodsAmount;
	/**  买家应付金额**/
	private float buyerAmount;
	/**  订单支付金额**/
	private float orderAmount;
	/** 买家是否已评论**/
	private boolean comment;
	
	//买家用户信息
	/** 买家id **/
	private long memberId;
	/** 买家 **/
	private String memberName;
	/** 买家聚分卡号**/
	private String memberJfcard;
	/** 联系手机**/
	private String buyerMobile;
	
	//收货人信息
	/** 收货人 **/
	private String toRealname;
	/** 手机**/
	private String toMobile;
	/** 固话**/
	private String toTelephone;
	/** 邮编**/
	private String toZip;
	/** 所在地区编码**/
	private String toAreaCode;
	/** 所在地区**/
	private String toAreaName;
	/** 地址**/
	private String toAddress;
	
	//商家信息
	/** 商家 **/
	private String merchantPension;
	/** 订单状态**/
	private String state;
	private String stateMsg;
	
	//订单详细信息
	private List<OrderDetail> orderDetails;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Timestamps are kept as strings, and nothing here parses or orders them.
	 */
	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public String getConsumeMode() {
		return consumeMode;
	}

	public void setConsumeMode(String consumeMode) {
		this.consumeMode = consumeMode;
	}

	public String getBuyerRemark() {
		return buyerRemark;
	}

	public void setBuyerRemark(String buyerRemark) {
		this.buyerRemark = buyerRemark;
	}

	/**
	 * A float keeps 24 bits of precision, so 123456.78 is stored as 123456.78125. The three
	 * amounts are separate fields that nothing here reconciles.
	 */
	public float getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	/**
	 * buyerAmount is not derived from goodsAmount or orderAmount.
	 */
	public float getBuyerAmount() {
		return buyerAmount;
	}

	public void setBuyerAmount(float buyerAmount) {
		this.buyerAmount = buyerAmount;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * Uses the is-prefix, so JavaBeans conventions read it as the boolean property comment.
	 */
	public boolean isComment() {
		return comment;
	}

	public void setComment(boolean comment) {
		this.comment = comment;
	}

	public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMemberJfcard() {
		return memberJfcard;
	}

	public void setMemberJfcard(String memberJfcard) {
		this.memberJfcard = memberJfcard;
	}
	
	/**
	 * buyerMobile is the buyer's contact number and toMobile the recipient's; setting one leaves
	 * the other unchanged.
	 */
	public String getBuyerMobile() {
		return buyerMobile;
	}

	public void setBuyerMobile(String buyerMobile) {
		this.buyerMobile = buyerMobile;
	}

	public String getToRealname() {
		return toRealname;
	}

	public void setToRealname(String toRealname) {
		this.toRealname = toRealname;
	}

	public String getToMobile() {
		return toMobile;
	}

	public void setToMobile(String toMobile) {
		this.toMobile = toMobile;
	}

	public String getToTelephone() {
		return toTelephone;
	}

	public void setToTelephone(String toTelephone) {
		this.toTelephone = toTelephone;
	}

	public String getToZip() {
		return toZip;
	}

	public void setToZip(String toZip) {
		this.toZip = toZip;
	}

	/**
	 * Area code and area name are stored separately, and nothing keeps them consistent.
	 */
	public String getToAreaCode() {
		return toAreaCode;
	}

	public void setToAreaCode(String toAreaCode) {
		this.toAreaCode = toAreaCode;
	}

	public String getToAreaName() {
		return toAreaName;
	}

	public void setToAreaName(String toAreaName) {
		this.toAreaName = toAreaName;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	/**
	 * merchantPension is a string, separate from the numeric merchantId.
	 */
	public String getMerchantPension() {
		return merchantPension;
	}

	public void setMerchantPension(String merchantPension) {
		this.merchantPension = merchantPension;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * stateMsg is stored apart from state, and no mapping between them is applied here.
	 */
	public String getStateMsg() {
		return stateMsg;
	}

	public void setStateMsg(String stateMsg) {
		this.stateMsg = stateMsg;
	}

	/**
	 * Starts null, unlike the pre-filled lists of other entities, so check for null before
	 * iterating.
	 */
	public List<OrderDetail> getOrderDetails() {
		return orderDetails;
	}

	/**
	 * Stores the given list reference, not a copy.
	 */
	public void setOrderDetails(List<OrderDetail> orderDetails) {
		this.orderDetails = orderDetails;
	}

}
