/*
 * Names the http_cache table and its columns, and builds the CREATE TABLE statement used when the
 * cache database is first created.
 */
package com.peldetra.http.httpcahe;

public class HttpCaheDbConstants {

	public final static String TABLE_NAME = "http_cache";

	public final static String COLUMN_ID = "_id";
	public final static String COLUMN_URL = "url";
    public final static String COLUMN_REQ = "req";
	public final static String COLUMN_REQTIME = "reqTime";
    public final static String COLUMN_RESP = "resp";
	public final static String COLUMN_RESPTIME = "respTime";

	/**
	 * Filled once by the static block below. The order in which columns are appended here is the
	 * order the DAO reads by index, so adding or moving a column means changing
	 * getEntityFromCursor too.
	 */
	public static StringBuilder CREATE_HTTP_CACHE_TABLE_SQL = new StringBuilder();

	static {
		// IF NOT EXISTS makes running the statement on a database that already has the table
		// harmless.
		CREATE_HTTP_CACHE_TABLE_SQL.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
		CREATE_HTTP_CACHE_TABLE_SQL.append(" (");
		CREATE_HTTP_CACHE_TABLE_SQL.append(COLUMN_ID + "  integer primary key autoincrement,");
        CREATE_HTTP_CACHE_TABLE_SQL.append(COLUMN_URL + " text,");
        CREATE_HTTP_CACHE_TABLE_SQL.append(COLUMN_REQ + " text,");
		CREATE_HTTP_CACHE_TABLE_SQL.append(COLUMN_REQTIME + " integer,");
        CREATE_HTTP_CACHE_TABLE_SQL.append(COLUMN_RESP + " text,");
		CREATE_HTTP_CACHE_TABLE_SQL.append(COLUMN_RESPTIME + " integer);");
	}
}
