package com.jalroria.android.reportplugin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppConfig;

import org.apache.commons.io.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The host app's part, as a host would do it before it starts the plug-in: the shared preferences, and the main
 * database made from the shipped schema and demo data (assets init.sql) with common_mb.db beside it.
 */
public final class DemoHost {

    public static final String APP_NAME = "demo";

    private DemoHost() {
    }

    /** Sets the preferences and creates the databases under the app's files dir; returns the root dir. */
    public static File install(Context context) throws IOException {
        File root = new File(context.getFilesDir(), "report");
        File dbDir = new File(root, "db");
        FileUtils.forceMkdir(dbDir);
        FileUtils.forceMkdir(new File(root, "log"));
        context.getSharedPreferences(AppConfig.SHAREPRE_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppConfig.KEY_PREFS_APP_NAME, APP_NAME)
                .putString(AppConfig.KEY_PREFS_DIR_PATH_APP_ROOT, root.getPath())
                .putString(AppConfig.KEY_PREFS_DIR_NAME_LOG, new File(root, "log").getPath())
                .commit();
        File dbFile = new File(dbDir, APP_NAME + ".db");
        if (!dbFile.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            try (InputStream in = context.getAssets().open("init.sql")) {
                runScript(db, in);
            } finally {
                db.close();
            }
        }
        try (InputStream in = context.getAssets().open(AppConfig.FILE_NAME_XZQH_DATABASE)) {
            FileUtils.copyInputStreamToFile(in, new File(dbDir, AppConfig.FILE_NAME_XZQH_DATABASE));
        }
        return root;
    }

    /** Installs the host part and opens the main database read-write. */
    public static SQLiteDatabase openDatabase(Context context) throws IOException {
        File dbFile = new File(install(context), "db/" + APP_NAME + ".db");
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Runs a script whose statements end with ";" at the end of a line; lines starting with "--" are comments. */
    public static void runScript(SQLiteDatabase db, InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder statement = new StringBuilder();
        db.beginTransaction();
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().startsWith("--") || line.trim().isEmpty()) {
                    continue;
                }
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
