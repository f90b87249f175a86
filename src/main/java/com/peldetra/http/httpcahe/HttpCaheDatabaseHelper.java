/*
 * Opens or creates the http_cahce.db file that backs the response cache, and creates the
 * http_cache table on first use from the SQL built in HttpCaheDbConstants.
 */
package com.peldetra.http.httpcahe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldetra.utils.LogUtil;

public class HttpCaheDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "http_cahce.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time the database is
     * opened.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String logTag = HttpCaheDatabaseHelper.class.getSimpleName();

    private Context context = null;

    public HttpCaheDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        LogUtil.i(logTag, "开始创建数据库-->" + DATABASE_NAME);
        sqLiteDatabase.execSQL(HttpCaheDbConstants.CREATE_HTTP_CACHE_TABLE_SQL.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        LogUtil.i(logTag, "版本更新");
        // An upgrade drops the table with all cached responses and recreates it empty, so cached
        // data does not survive a version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + HttpCaheDbConstants.TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

}
