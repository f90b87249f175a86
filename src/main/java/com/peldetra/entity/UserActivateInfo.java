/*
 * Pairs a code string with a match flag, both held as public fields without accessors.
 */
package com.peldetra.entity;

import java.io.Serializable;

public class UserActivateInfo implements Serializable
{
	public String iniOId; // oid(入驻商编码)
	public boolean isOrgAccordant; 	// 返回值(true：卡号户主，与当前账号户主一致， false:登录用户与使用客户卡的用户不一致)
}
