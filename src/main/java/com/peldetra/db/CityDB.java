/*
 * Opens or creates a private SQLite database at a path the caller gives, and offers a close and a
 * status check that both test for null and for an open handle.
 */
package com.peldetra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CityDB {

	private SQLiteDatabase database;
	
	public CityDB(Context context, String path) {
		this.database   =  context.openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
	}
	//关闭数据库
	public void close(){
		if(database != null){
			if(database.isOpen())
				database.close();
		}
	}
	
	public boolean isOpen(){
		if(database != null){
			if(database.isOpen())
				return true;
		}
		return false;
	}
}
