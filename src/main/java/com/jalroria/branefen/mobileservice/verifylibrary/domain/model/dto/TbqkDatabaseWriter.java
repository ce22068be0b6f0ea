/*
 * Updates rows of the TB_TBQK table. update stores operation code 1 in a static field and calls
 * execute, which switches on that code. execute joins a caller's open transaction, or else wraps
 * the statement in its own, and returns the affected row count or -1.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * TB_TBQK 表数据库操作类
 * 
 */
public class TbqkDatabaseWriter {

	public static final String LOG_TAG = TbqkDatabaseWriter.class.getSimpleName();
	
	/**
	 * Operation code read by execute's switch; update sets it to 1 immediately before the call.
	 */
	private static int operation;

	/**
	 * TB_TBQK 表更新
	 * 
	 * @param writableDatabase
	 * @param contentValues
	 * @param whereClause
	 * @param whereArgs
	 * @return update count, -1 update fail , other update success
	 */
	public static long update(SQLiteDatabase writableDatabase,
			ContentValues contentValues, String whereClause, String[] whereArgs) {
		operation = 1;
		return execute(writableDatabase, contentValues, whereClause, whereArgs);
	}

	private static long execute(SQLiteDatabase writableDatabase,
			ContentValues contentValues, String whereClause, String[] whereArgs) {
		long result = -1;
		boolean inTransaction = writableDatabase.inTransaction();
		if (!inTransaction) {
			writableDatabase.beginTransaction();
		}
		try {
			switch (operation) {
			case 1: // update
				result = writableDatabase.update(
						"TB_TBQK", contentValues,
						whereClause, whereArgs);
				break;
			case 2:
				result = -1;
				break;
			case 3: // delete
				result = writableDatabase.delete(
						"TB_TBQK", whereClause, whereArgs);
				break;
			case 4: // insert
				result = writableDatabase.insertOrThrow(
						"TB_TBQK", null, contentValues);
				break;
			case 5:
				result = -1;
				break;
			default:
				result = -1;
			}
			// This is marked before the sign check, so an own transaction commits even for a
			// negative result; a statement that throws skips this line and rolls back.
			if (!inTransaction) {
				writableDatabase.setTransactionSuccessful();
			}
			if (result < 0) {
				throw new java.sql.SQLException();
			}
		} catch (SQLException e) {
			// Inside a caller's transaction the error goes back to that caller and its transaction
			// is left open; with an own transaction it is logged and -1 is returned.
			if (inTransaction) {
				throw e;
			}
			Log.e(LOG_TAG, "TB_TBQK error", e);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		} finally {
			if (!inTransaction) {
				writableDatabase.endTransaction();
			}
		}
		return result;
	}
}
