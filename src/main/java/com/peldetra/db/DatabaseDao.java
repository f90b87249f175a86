/*
 * Gives callers one writable handle to jfb_area.db, obtained from DatabaseHelper in the
 * constructor; each method is synchronized on the instance and delegates to SQLiteDatabase. The
 * constructor reads its context from SystemInfo, so SystemInfo.setContext has to have run first,
 * as SystemApplication.onCreate does. After close() the handle is null, and any later call other
 * than close throws NullPointerException.
 */
package com.peldetra.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldetra.sys.SystemInfo;

public class DatabaseDao {

	private final static String TAG = DatabaseDao.class.getSimpleName();
	
	private SQLiteDatabase database;
	private Context context;
	private DatabaseHelper dbHelper;
	
	public DatabaseDao(){
		context = SystemInfo.getInstance().getContext();
		dbHelper = new DatabaseHelper(context);
		// On a new install the first call creates the file and runs DatabaseHelper.onCreate.
		database = dbHelper.getWritableDatabase();
	}
	
    /**
     * 执行sql语句
     * @param sql
     */
	public synchronized void execSql(final String sql){
		database.execSQL(sql);
	}
	
	public synchronized long insert(final String table ,final ContentValues values){
		return database.insert(table, null, values);
	}
	
	public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs){
		return database.update(table, values, whereClause, whereArgs);
	}
	
	/**
	 * 按条件查询表中的记录
	 * @param table  表名
	 * @return  返回记录的cursor
	 */
	public synchronized Cursor query(String table,String[] columns,String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
	
	public synchronized Cursor query(String sql){
		return database.rawQuery(sql, null);
	}
	
	public synchronized int delete(String table, String whereClause, String[] whereArgs){
		return database.delete(table, whereClause, whereArgs);
	}
	/**
	 * 事务处理
	 * @param transaction
	 */
	public synchronized void transactionCommit(ITransaction transaction){
		// A null transaction is skipped without opening one.
		if(transaction != null){
			database.beginTransaction();   //手动设置开始事务

			try {
				transaction.TransactionFunction();
			    // Reached only if TransactionFunction returns normally. If it throws,
			    // endTransaction rolls back and the exception propagates.
			    database.setTransactionSuccessful(); 
			}finally { 
				database.endTransaction();     //处理完成
			}
		}
	}
	
	public synchronized void close(){
		if(database != null){
			database.close();
			database = null;
		}
	}
	
	/**
	 * 事务处理接口
	 *
	 */
	public interface ITransaction{
		
		/**
		 * 事务处理函数
		 */
		public void TransactionFunction();
	}
	
}
