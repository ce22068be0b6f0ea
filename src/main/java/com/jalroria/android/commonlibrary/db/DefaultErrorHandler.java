/*
 * Corruption handler passed when opening databases here; its onCorruption callback does nothing
 * with the database.
 */
package com.jalroria.android.commonlibrary.db;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public class DefaultErrorHandler implements DatabaseErrorHandler {
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {

    }
}
