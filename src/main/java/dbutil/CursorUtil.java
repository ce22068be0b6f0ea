/*
 * Helpers for Android SQLite access: closing cursors, copying a row into ContentValues, checking
 * for a table through sqlite_master, and reading one value from the parameter configuration table
 * by its zd key. Both query methods close their cursor in finally. On any exception they print the
 * stack trace and return false or the default value.
 */
package dbutil;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.StringUtils;

/**
 * 游标及库表的公共方法
 */
public class CursorUtil {

	/** 参数配置表 */
	private static String configTable = "TB_PDA_REPORT_VERIFYANDSKIP";

	/**
	 * 关闭游标
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * 当前行转为ContentValues
	 */
	public static ContentValues cursorToValues(Cursor cursor) {
		ContentValues values = new ContentValues();
		DatabaseUtils.cursorRowToContentValues(cursor, values);
		return values;
	}

	/**
	 * 判断数据库表是否存在
	 */
	public static boolean tableExists(String tableName, SQLiteDatabase database) {
		boolean exists = false;
		Cursor cursor = null;
		try {
			if (StringUtils.isNotBlank(tableName)) {
				cursor = database.rawQuery("select name from sqlite_master where type = 'table' and name = ?",
						new String[]{tableName.trim()});
				// moveToFirst is true only when a row exists, so the result says whether a table
				// with that exact trimmed name exists.
				exists = cursor != null && cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return exists;
	}

	/**
	 * 查询参数配置表中的值，没有时返回默认值
	 */
	public static String queryValue(String key, String defaultValue, SQLiteDatabase database) {
		String value = defaultValue;
		Cursor cursor = null;
		try {
			// The table name comes from the fixed static field, while the key is bound as a query
			// parameter.
			cursor = database.rawQuery("select MRSJZ from " + configTable + " where zd = ?", new String[]{key});
			if (cursor != null && cursor.moveToFirst()) {
				// Only the first column of the first matching row is taken.
				value = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return value;
	}

	/**
	 * 空值转为空串并去掉首尾空格
	 */
	public static String normalizeValue(String value) {
		// A null becomes an empty string, and "  a " becomes "a".
		return StringUtils.trimToEmpty(value);
	}
}
