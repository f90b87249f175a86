package com.peldetra.entity;

import java.io.Serializable;

/**
 * Reply wrapper of every API call, parsed by Gson from
 * {"success":..,"code":..,"message":..,"msg":..,"data":..,"totalpage":..}. Most tasks read
 * success and message; the "action" (map) tasks read the same flag through Success() and their
 * error text from msg. code is "0" when an operation went through.
 */
public class ResultEntity<T> implements Serializable {

	/** 是否成功 */
	private boolean success;
	/** 结果码，"0"表示成功 */
	private String code;
	/** 提示信息 */
	private String message;
	/** 提示信息(action接口) */
	private String msg;
	/** 返回的数据 */
	private T data;
	/** 总页数 */
	private int totalpage;
	/** 请求失败时RequestServiceTask给出的原因 {errm:...} */
	private String errm;

	public boolean isSuccess() {
		return success;
	}

	public boolean Success() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message != null ? message : errm;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public int getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}
}
