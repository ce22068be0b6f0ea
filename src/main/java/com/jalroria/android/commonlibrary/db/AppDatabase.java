/*
 * Wraps an existing SQLite file, opened read-write, so the BaseDatabase helpers can run on it, and
 * reopens the connection on demand once it has been closed. The instance built most recently is
 * published through a static field. That field is how static callers such as PAD_PZ_QX_Util reach
 * the database without holding a reference.
 */
package com.jalroria.android.commonlibrary.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import app.display.AppVersionUtils;

import java.io.File;

public class AppDatabase extends BaseDatabase {

    private Context context;
    private String path;
    private String directory;
    private String fileName;
    private int version;
    private static AppDatabase instance;
    private SQLiteDatabase database;
    private SQLiteDatabase.CursorFactory factory;
    private DatabaseErrorHandler errorHandler;


    public AppDatabase(Context context, String directory, String fileName) {
        // Builds the path as directory, separator, fileName, with no cursor factory and the app's
        // version code as version.
        this(context, directory + File.separator + fileName, null, AppVersionUtils.getVersionCode(context));
    }

    public AppDatabase(Context context, String path, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, path, factory, version, new DefaultErrorHandler());
    }

    public AppDatabase(Context context, String path, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super();
        this.context = context;
        this.path = path;
        this.factory = factory;
        this.errorHandler = errorHandler;
        // Splits at the last separator, e.g. "/data/db/app.db" gives "/data/db" and "app.db". A
        // path with no separator makes substring(0, -1) throw.
        this.directory = path.substring(0, path.lastIndexOf(File.separator));
        this.fileName = path.substring(path.lastIndexOf(File.separator) + 1);
        this.version = version;
        // Each construction replaces the shared instance; getDatabase reopens with this
        // instance's own factory and handler.
        instance = AppDatabase.this;
        // OPEN_READWRITE without the create flag means the file must already exist, or opening
        // fails.
        this.database = SQLiteDatabase.openDatabase(path, factory, SQLiteDatabase.OPEN_READWRITE, errorHandler);
    }

    public Context getContext() {
        return context;
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        if (!this.database.isOpen()) {
           this.database = SQLiteDatabase.openDatabase(path, factory, SQLiteDatabase.OPEN_READWRITE, errorHandler);
        }
        return this.database;
    }
}
