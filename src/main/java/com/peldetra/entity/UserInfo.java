/*
 * Holds a member's profile, card and session values as private Strings and two booleans. Each
 * field is read and written through a matching accessor with no validation. Accessor names keep
 * the single-letter prefixes of the fields, as in getmId and getcId, so callers must use those
 * exact spellings.
 */
package com.peldetra.entity;

import java.io.Serializable;

public class UserInfo implements Serializable
{

	// ======================用户信息============================

	private String mId; 				// -----会员id
	private String mName; 				// -----姓名
	private String mMobile; 			// -----手机
	private String mEmail; 				// -----电子邮箱
	private String mQQ; 				// -----QQ
	private String mIdentityId; 		// -----身份证号码
	/**
	 * Defaults to false; only setAuthenticate changes it.
	 */
	private boolean authenticate; 		// -----是否已实名认证
	private String mNativeAddress; 		// -----籍贯
	private String mCurrentAddress; 	// -----所在地
	/**
	 * Kept as a String rather than a number, so any arithmetic on the points amount has to parse
	 * it first and handle null or non-numeric text.
	 */
	private String cFreePoint; 			// -----积分金额
	/**
	 * Stored and returned unchanged; this class never checks or expires it.
	 */
	private String token; 				// -----token
	private String oId; 				// ---入驻商编码
	private String cId; 				// -----卡号
	private boolean isChangeCard; 		// -----是否要换卡
	private String pension; 			// -----兑换码
	private String location; 			// -----位置

	/**
	 * Leaves every String null and both flags false. The fields are filled through the setters
	 * afterwards.
	 */
	public UserInfo()
	{
	}

	/**
	 * Returns the isChangeCard field as set through setIsChangeCard.
	 */
	public boolean isChangeCard()
	{
		return isChangeCard;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	/**
	 * Stores the value returned by isChangeCard().
	 */
	public void setIsChangeCard(boolean isChangeCard)
	{
		this.isChangeCard = isChangeCard;
	}

	public String getmId()
	{
		return mId;
	}

	public void setmId(String mId)
	{
		this.mId = mId;
	}

	public String getmName()
	{
		return mName;
	}

	public void setmName(String mName)
	{
		this.mName = mName;
	}

	public String getmMobile()
	{
		return mMobile;
	}

	public void setmMobile(String mMobile)
	{
		this.mMobile = mMobile;
	}

	public String getmEmail()
	{
		return mEmail;
	}

	public void setmEmail(String mEmail)
	{
		this.mEmail = mEmail;
	}

	public String getmQQ()
	{
		return mQQ;
	}

	public void setmQQ(String mQQ)
	{
		this.mQQ = mQQ;
	}

	/**
	 * Returns the authenticate field as set through setAuthenticate.
	 */
	public boolean isAuthenticate()
	{
		return authenticate;
	}

	public void setAuthenticate(boolean authenticate)
	{
		this.authenticate = authenticate;
	}

	public String getmNativeAddress()
	{
		return mNativeAddress;
	}

	public void setmNativeAddress(String mNativeAddress)
	{
		this.mNativeAddress = mNativeAddress;
	}

	public String getmCurrentAddress()
	{
		return mCurrentAddress;
	}

	public void setmCurrentAddress(String mCurrentAddress)
	{
		this.mCurrentAddress = mCurrentAddress;
	}

	public String getcFreePoint()
	{
		return cFreePoint;
	}

	/**
	 * Accepts any text, including null or non-numeric values, because no parsing happens here.
	 */
	public void setcFreePoint(String cFreePoint)
	{
		this.cFreePoint = cFreePoint;
	}


	public String getmIdentityId()
	{
		return mIdentityId;
	}

	public void setmIdentityId(String mIdentityId)
	{
		this.mIdentityId = mIdentityId;
	}

	public String getPension()
	{
		return pension;
	}

	public void setPension(String pension)
	{
		this.pension = pension;
	}

	public String getoId()
	{
		return oId;
	}

	public void setoId(String oId)
	{
		this.oId = oId;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getcId()
	{
		return cId;
	}

	public void setcId(String cId)
	{
		this.cId = cId;
	}
}
