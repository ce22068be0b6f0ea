/*
 * Replaces, reads and deletes report rows in the app database through the dbHelper set to
 * AppDatabase. Replacement walks a map of table names to row lists and stops at the first table
 * that throws. Both readers select rows whose DCDXXTM equals the given id and flatten every column
 * of every row into one string through getColumnValue; the second also orders rows by code read as
 * an integer. Deletion removes rows matching BGQ, ZZJGDM and DCDXXTM.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.CursorMapper;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SaveDataDao extends AbstractReportDao {
	
	public SaveDataDao(){
		super();
		// Points dbHelper at the AppDatabase instance after the superclass constructor has run, so
		// all queries below use that database.
		dbHelper = AppDatabase.getInstance();
	}
	
	/**
	 * 按表名写入二维数据，任一表失败即返回 -1
	 * @param tableNameContentvalueMap 表名与数据的映射
	 * @param id 唯一标识
	 * @return 成功返回 1，失败返回 -1
	 */
	public long replaceTwoDimensionData(Map<String, List<ContentValues>> tableNameContentvalueMap, String id){
	    // Starts at 1, so an empty map returns success without touching the database.
	    long result = 1;
		String tableNameKey;
		for(Iterator<String> tableNameKeyIterator = tableNameContentvalueMap.keySet().iterator(); tableNameKeyIterator.hasNext(); ){
			tableNameKey = tableNameKeyIterator.next();
            try {
                dbHelper.replaceRows(//
                        tableNameKey, //
                        id, //
                        tableNameContentvalueMap.get(tableNameKey)//
                );
            } catch (Exception e) {
                e.printStackTrace();
                // This method does not undo tables written before the failure: with tables A, B
                // and C in iteration order and B throwing, A stays replaced, C is never written
                // and -1 is returned.
                result = -1;
                return result;
            }
        }
		return result;
	}
	
	/**
	 * 遍历SQLite中表的字段
	 * @param tableName    表名
	 * @param id   唯一标识
	 * @return   数据源
	 */
	public String getOneDimensionColumnValue(String tableName,final String id){
		// Only the id is bound as a parameter; the table name goes into the SQL text as given, so
		// it must name an existing table that has a DCDXXTM column.
		String sql = "select * from "+tableName +" where DCDXXTM = ?";
		return  dbHelper.queryWithMapper(sql, new String[]{id}, new CursorMapper<String>() {
			
			@Override
			public String rawQuery(Cursor cursor) {
				StringBuffer stBuffer =new StringBuffer();
				// Values from all matching rows are appended back to back with no separator, and a
				// query with no rows yields an empty string.
				while(null != cursor && cursor.moveToNext()){
					getColumnValue(cursor, stBuffer);
				}
				return stBuffer.toString();
			}
		});
	}
	
	/**
	 * 按 code 数值升序遍历SQLite中表的字段
	 * @param tableName    表名
	 * @param id   唯一标识
	 * @return   数据源
	 */
	public  String getTwoDimensionColumnValue(String tableName, final String id){
		// The CAST sorts codes as numbers, so "2" comes before "10"; a plain text sort would put
		// "10" first.
		String sql = "select * from "+tableName +" where DCDXXTM = ? order by CAST(code AS integer) ASC";
		return  dbHelper.queryWithMapper(sql, new String[]{id}, new CursorMapper<String>() {
			
			@Override
			public String rawQuery(Cursor cursor) {
				StringBuffer stBuffer =new StringBuffer();
				while(null != cursor && cursor.moveToNext()){
					getColumnValue(cursor, stBuffer);
				}
				return stBuffer.toString();
			}
		});
	}
	
	
	/**
	 * Appends each column's value as text in column order: integers via getLong, floats via
	 * getDouble and strings as read, while null and blob columns add nothing.
	 */
	final StringBuffer getColumnValue(Cursor cursor, StringBuffer stBuffer){
		for(int i=0; i<cursor.getColumnCount(); i++){
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    stBuffer.append(String.valueOf(cursor.getLong(i)));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    stBuffer.append(String.valueOf(cursor.getDouble(i)));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    stBuffer.append(String.valueOf(cursor.getString(i)));
                default:
                    break;
            }
        }
		return stBuffer;
	}
	
	
	
	/**
	 * 
	 * @param tableName 表名
	 * @param bgq
	 * @param dcdxxtm
	 * @param zzjgdm
	 * @return 删除的行数，表名为空时返回 -1
	 */
	public int deleteDBValue(String tableName, String bgq, String dcdxxtm, String zzjgdm) {
		if(StringUtils.isNotBlank(tableName)){
			// Arguments are bound in the order bgq, zzjgdm, dcdxxtm to match the placeholders,
			// which differs from the method's parameter order.
			return dbHelper.deleteRows(tableName, "BGQ = ? AND ZZJGDM = ? AND DCDXXTM = ? ", new String[]{bgq,zzjgdm,dcdxxtm});
		}else {//表名为空
			return -1;
		}
	}
}
