/*
 * Supplies the SQLite connection that BaseDatabase's helpers run their statements on.
 */
package com.jalroria.android.commonlibrary.db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase getDatabase();
}
