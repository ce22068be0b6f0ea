/*
 * Reads configuration values by key from a SQLite table. getInstance keeps one shared object but
 * stores the database given on each call, so a later call changes the database used by earlier
 * holders.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dbutil.CursorUtil;

/**
 * 参数配置表
 */
public class ZdConfigDao {
	
	private static ZdConfigDao instance;
	
	private static SQLiteDatabase database;
	
	private static String tableName = "TB_PDA_REPORT_VERIFYANDSKIP";
	
	private static String keyColumn = "zd";
	private static String valueColumn = "MRSJZ";
	
	
	public static ZdConfigDao getInstance(SQLiteDatabase database){
		
		if(instance==null){
			synchronized (ZdConfigDao.class) {
				if(instance==null){
					instance = new ZdConfigDao();
				}	
			}	
		}
		ZdConfigDao.database = database;
		return instance;
	} 
	
	private ZdConfigDao(){
		
	}
	
	
	/**
	 * Returns the value column of the last matching row, or an empty string when nothing matches
	 * or the query fails.
	 */
	public String getValueByKey(String key){
		String sql = "select "+valueColumn+" from "+tableName+" where "+keyColumn+" = ?";
		String value = "";
		try {
			Cursor cursor = database.rawQuery(sql, new String[]{key});
			ContentValues values = new ContentValues();
			while(cursor.moveToNext()){
				value = cursor.getString(0);
			}
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Static lookup that bypasses the instance, delegating to CursorUtil and normalizing the
	 * result.
	 */
	public static String getZdValue(String keyValue, SQLiteDatabase database) {
        String value = CursorUtil.queryValue(keyValue, "", database);
        value = CursorUtil.normalizeValue(value);

        return value;
    }
}
