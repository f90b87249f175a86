package com.peldetra.entity;

/**
 * @Description: 应用中的常量--->主要用来用于二级数据的缓存--->SharedPreferences
 *
 */
public class Constant {

	/** 是否是首次启动----在缓存中出现--->主要用来首次引导页面显示 */
	public final static String IS_FIRST_OPEN = "isFirstOpen";
	
	/** 是否是首次进入抢宝----在缓存中出现 */
	public final static String IS_FIRST_QIANGBAO = "isFirstQiangBao";
	
	/** 当前城市的编码 */
	public final static String CURRENT_CITY_CODE = "current_city_code";
	
	/** 当前城市信息的版本号 */
	public final static String CITY_INFO_VERSION = "city_info_version";
	
	/** 当前城市信息存在的版本号，如果小于此版本号，则更新**/
	public final static int CITY_INFO_CURRENT_VERSION = 187;
	
	/**是否更新城市信息**/
	public final static String IS_UPDATE_CITY_INFO = "is_update_city_info";
	
	/** 引导页面图片数据的版本号 */
	public final static String WELCOME_IMAGE_VERSION = "welcome_image_version";
	
	/**是否更新引导页面的信息**/
	public final static String IS_UPDATE_WELCOME_IMAGE = "is_update_welcome_image";
	
	/** 当前行业类型数据的版本号 */
	public final static String BUSINESS_TYPE_VERSION = "business_type_version";
	
	/**是否更新行业信息 **/
	public final static String IS_UPDATE_BUSINESS_TYPE = "is_update_business_type";
	
	/** 当前广告数据 */
	public final static String BANNER_DATA = "banner_data";
	
	/** 当前广告数据的版本号 */
	public final static String BANNER_VERSION = "banner_version";
	
	/**是否更新广告数据**/
	public final static String IS_UPDATE_BANNER = "is_update_banner";
}
