/*
 * Opens or creates the SQLite file at directory/fileName once, during construction, and hands that
 * same connection to the BaseDatabase helpers on every call. Unlike AppDatabase, it never checks
 * whether the connection is open and never reopens it.
 */
package com.jalroria.android.commonlibrary.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class FileDatabase extends BaseDatabase {

    private SQLiteDatabase database;

    public FileDatabase(String directory, String fileName) {
        super();
        database = openDatabase(directory, fileName);
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public SQLiteDatabase openDatabase(String directory, String fileName) {
        return createDatabase(directory + File.separator + fileName);
    }

    @Override
    public SQLiteDatabase createDatabase(String path) {
        return SQLiteDatabase.openOrCreateDatabase(path, null,
                new DefaultErrorHandler());
    }
}
