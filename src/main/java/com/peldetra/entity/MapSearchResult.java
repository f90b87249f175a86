/*
 * Holds one route search result for serialization: distance, duration, titles, instructions, the
 * raw result as an Object, a type defaulting to 1 and walking details.
 */
package com.peldetra.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 地图路线搜索的结果
 *
 */
public class MapSearchResult implements Serializable {

	/**路线规划的距离**/
	public int distance;
	
	/**预计的时间**/
	public int duration;
	
	/**标题**/
	public ArrayList<String> titles ; 
	
	/**指令**/
	public ArrayList<String> instructions ; 
	
	/** 地图的搜索的结果**/
	public Object searchRestult; 
	
	/**路线规划的类型，默认为1**/
	public int resultType = 1;   
	
	/**步行的详细信息**/
	public String walkingInfo;
	
	/**
	 * Both lists start empty, so callers can add to them at once.
	 */
	public MapSearchResult() {
		titles = new ArrayList<String>();
		instructions = new ArrayList<String>();
	}
	
	
}
