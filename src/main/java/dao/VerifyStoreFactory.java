/*
 * Builds a ReportCacheDao backed by SqliteBaseCache over the given database.
 */
package dao;

import android.database.sqlite.SQLiteDatabase;

import velnorel.SqliteBaseCache;

public class VerifyStoreFactory {
	public static ReportCacheDao create(SQLiteDatabase db) {
		return new SqliteBaseCache(db);
	}
}
