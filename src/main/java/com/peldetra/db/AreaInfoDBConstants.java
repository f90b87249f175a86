/*
 * Names the area_info table and its columns, and at class load assembles the CREATE statement that
 * DatabaseHelper.onCreate runs through toString().
 */
package com.peldetra.db;

public class AreaInfoDBConstants {
	public static final String TABLE_NAME = "area_info";
	public static final String COLUMN_ID = "_id";
	public static final String CURRENT_CODE = "current_code";
	public static final String CURRENT_NAME = "current_name";
	public static final String PARENT_CODE = "parent_code";
	public static final String PY_NAME = "py_name";
	public static final String TYPE = "type";
	public static final String ISOPEN = "isopen";
	
	public static StringBuilder CREATE_AREAINFO_TABLE_SQL;
	
	static{
		CREATE_AREAINFO_TABLE_SQL = new StringBuilder();
		// IF NOT EXISTS lets the statement run against a database that already has the table. The
		// full text is CREATE TABLE IF NOT EXISTS area_info (_id  integer primary key
		// autoincrement,current_code text,current_name text,parent_code text,py_name text,type
		// integer,isopen text );
		CREATE_AREAINFO_TABLE_SQL.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
		CREATE_AREAINFO_TABLE_SQL.append(" (_id  integer primary key autoincrement,");
		CREATE_AREAINFO_TABLE_SQL.append(CURRENT_CODE).append(" text,");
		CREATE_AREAINFO_TABLE_SQL.append(CURRENT_NAME).append(" text,");
		CREATE_AREAINFO_TABLE_SQL.append(PARENT_CODE).append(" text,");
		CREATE_AREAINFO_TABLE_SQL.append(PY_NAME).append(" text,");
		CREATE_AREAINFO_TABLE_SQL.append(TYPE).append(" integer,");
		CREATE_AREAINFO_TABLE_SQL.append(ISOPEN).append(" text );");
	}
}
