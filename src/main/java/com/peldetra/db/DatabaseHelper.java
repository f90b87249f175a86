/*
 * Opens jfb_area.db at version 1 and creates area_info on first open. A raised version drops the
 * table and rebuilds it empty through onCreate, so stored area rows are lost.
 */
package com.peldetra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldetra.utils.LogUtil;

/**
 * @ClassName: DatabaseHelper
 * @Description: 数据库操作帮助类
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	private final static String TAG = DatabaseHelper.class.getSimpleName();
	public static final String DATABASE_NAME = "jfb_area.db";
	private Context context;
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.i(TAG, "开始创建数据库--->" +  DATABASE_NAME);
		//创建区域表
		db.execSQL(AreaInfoDBConstants.CREATE_AREAINFO_TABLE_SQL.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.i(TAG, "版本更新");
		// Dropping first matters because the create uses IF NOT EXISTS and would otherwise keep
		// the old table.
		db.execSQL("DROP TABLE IF EXISTS " + AreaInfoDBConstants.TABLE_NAME);
		onCreate(db);
	}
}
