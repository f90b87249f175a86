package com.peldetra.entity;

import java.io.Serializable;

/**
 * Data version of one cached function: GETAPPWELCOMEIMAGE, GETBANNER, GETMERCHANTTYPELIST or
 * GETAREA.
 */
public class Version implements Serializable {

	/** 功能名称 */
	private String functionName;
	/** 版本号 */
	private int version;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
