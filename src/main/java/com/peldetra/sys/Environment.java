/*
 * Picks the server addresses once, when the class is first loaded, from the mode set in
 * SystemInfo. The system properties peldetra.api.url and peldetra.page.url override the built-in
 * defaults.
 */
package com.peldetra.sys;

/**
 * 运行环境配置。当前开发、发布模式的配置引用。
 */
public class Environment {

	public static final String SERVICE_API_URL_PATH = "/doPost.ashx?action=";
	public static String SERVICE_API_URL;  //接口请求地址
	public static String SERVER_AND_PORT;  //项目输出的外网IP和端口    以该路径请求服务资源（图片）

	public static String SERVER_AND_PORT_PAGE;  //项目输出的外网IP和端口

	
	/**
	 * 静态成员变量静态代码块
	 */
	static {

		// setCurrentDevelopMode must run before this class is first used, because a null mode
		// makes the enum switch throw NullPointerException and class initialization fails.
		switch (SystemInfo.getInstance().getCurrentDevelopMode()) {
		case Develop: //开发
		    SERVICE_API_URL = System.getProperty("peldetra.api.url", "http://api.shop.example");
		    SERVER_AND_PORT="http://203.0.113.14:8081";
			SERVER_AND_PORT_PAGE = System.getProperty("peldetra.page.url", "http://activity.shop.example:9095");
			break;

		case Publish:  //正式

		    // Publish mode sets only the API address, so SERVER_AND_PORT and SERVER_AND_PORT_PAGE
		    // stay null.
		    SERVICE_API_URL = System.getProperty("peldetra.api.url", "");
			break;
		default:
			throw new RuntimeException("Unknown develop mode.");
		}
	}
	
}
