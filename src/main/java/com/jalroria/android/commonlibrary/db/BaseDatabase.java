/*
 * Collects the SQLite read and write helpers shared by AppDatabase and FileDatabase, each fetching
 * its connection through the subclass's getDatabase. A write runs in its own transaction unless
 * the caller already opened one; it then joins that transaction and leaves commit or rollback to
 * the caller, who drives it through the transaction wrappers. Queries turn cursor rows into
 * ContentValues, LinkedHashMap or strings through the readRow methods and close any cursor they
 * open. The query and write helpers, other than execSql and execSqlWithArgs, catch and print
 * exceptions and return a fallback value instead of throwing.
 */
package com.jalroria.android.commonlibrary.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseDatabase implements DatabaseProvider {

    public long insertRow(String table, String nullColumnHack, ContentValues map) {
        SQLiteDatabase db = getDatabase();
        // isApndTrans records whether a caller's transaction is already open. If so, this call
        // neither begins, marks nor ends one, so the caller decides commit or rollback.
        boolean isApndTrans = db.inTransaction();
        if (!isApndTrans) {
            //创建并开启事务
            db.beginTransaction();
        }
        // Stays -1 when insert throws. insert also reports a rejected row as -1, so -1 means
        // nothing was inserted.
        long result = -1L;
        try {
            result = db.insert(table, nullColumnHack, map);
            if (!isApndTrans) {
                //标记事务状态为成功
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isApndTrans) {
                //结束事务
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * Replaces every row in one transaction and returns the row id of the last one, e.g. three
     * rows getting ids 4, 5 and 6 return 6. A null or empty list returns 0.
     */
    public long replaceRows(String table, String nullColumnHack, List<ContentValues> maps) {
        long result = -1L;
        SQLiteDatabase db = getDatabase();
        boolean isApndTrans = db.inTransaction();
        if (!isApndTrans) {
            //创建并开启事务
            db.beginTransaction();
        }
        try {
            if (maps != null && maps.size() > 0) {
                for (ContentValues map : maps) {
                    result = db.replace(table, nullColumnHack, map);
                    // replace reports a failed row as -1 instead of throwing, so this check raises
                    // an exception that skips setTransactionSuccessful. When the method owns the
                    // transaction, the rows already written in this call are rolled back and -1 is
                    // returned.
                    if (result < 0L) {
                        throw new Exception("\u66f4\u65b0\u6570\u636e\u5931\u8d25");
                    }
                }
            } else {
                // Only null or empty lists reach this branch, and both make the condition false,
                // so the result here is always 0.
                result = maps != null && maps.size() != 0 ? -1L : 0L;
            }
            if (!isApndTrans) {
                //标记事务状态为成功,而不是真正的提交
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isApndTrans) {
                //真正提交
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * Single-row form of replaceRows. It returns replace's row id, or -1 when replace fails or
     * throws.
     */
    public long replaceRow(String table, String nullColumnHack, ContentValues map) {
        SQLiteDatabase db = getDatabase();
        boolean isApndTrans = db.inTransaction();
        if (!isApndTrans) {
            //创建并开启事务
            db.beginTransaction();
        }
        long result = -1L;
        try {
            result = db.replace(table, nullColumnHack, map);
            if (!isApndTrans) {
                //标记事务状态为成功
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isApndTrans) {
                //结束事务
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * Writes one row per table, using the map key as table name and its value as the row, in the
     * map's iteration order and all in one transaction. It returns the last row id, 0 for a null
     * or empty map, and -1 after a failure; that failure rolls back earlier tables when the method
     * owns the transaction.
     */
    public long replaceTables(Map<String, ContentValues> maps, String nullColumnHack) {
        long result = -1L;
        SQLiteDatabase db = getDatabase();
        boolean isApndTrans = db.inTransaction();
        if (!isApndTrans) {
            //创建并开启事务
            db.beginTransaction();
        }
        try {
            if (maps != null && maps.size() > 0) {
                Set<String> keys = maps.keySet();
                for (String key : keys) {
                    result = db.replace(key, nullColumnHack, maps.get(key));
                    if (result < 0L) {
                        throw new Exception("\u66f4\u65b0\u6570\u636e\u5931\u8d25");
                    }
                }
            } else {
                result = maps != null && maps.size() != 0 ? -1L : 0L;
            }
            if (!isApndTrans) {
                //标记事务状态为成功,而不是真正的提交
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isApndTrans) {
                //真正提交
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * Returns the number of rows deleted, or -1 when delete throws. A null whereClause deletes
     * every row of the table.
     */
    public int deleteRows(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getDatabase();
        boolean isApndTrans = db.inTransaction();
        if (!isApndTrans) {
            //创建并开启事务
            db.beginTransaction();
        }
        int result = -1;
        try {
            result = db.delete(table, whereClause, whereArgs);
            if (!isApndTrans) {
                //标记事务状态为成功
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isApndTrans) {
                //结束事务
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * Returns the number of rows changed, or -1 if update throws, so 0 means no row matched the
     * where clause.
     */
    public int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getDatabase();
        boolean isApndTrans = db.inTransaction();
        if (!isApndTrans) {
            //创建并开启事务
            db.beginTransaction();
        }
        int result = -1;
        try {
            result = db.update(table, values, whereClause, whereArgs);
            if (!isApndTrans) {
                //标记事务状态为成功
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isApndTrans) {
                //结束事务
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * Runs the statement directly, with no transaction wrapping and no catch, so SQL errors reach
     * the caller.
     */
    public void execSql(String sql) {
        SQLiteDatabase db = getDatabase();
        db.execSQL(sql);
    }

    public void execSqlWithArgs(String sql, Object[] bindArgs) {
        SQLiteDatabase db = getDatabase();
        // Null args are rejected before execution; an empty array passes this check.
        if (bindArgs == null) {
            throw new IllegalArgumentException("Empty bindArgs");
        }
        db.execSQL(sql, bindArgs);
    }

    /**
     * Reads only the first row. With no rows or on any error, an empty ContentValues is returned,
     * never null.
     */
    public ContentValues queryFirstRow(String sql, String[] selectionArgs) {
        ContentValues map = new ContentValues();
        Cursor rawCursor = null;
        SQLiteDatabase db = getDatabase();
        try {
            rawCursor = db.rawQuery(sql, selectionArgs);
            if (rawCursor.moveToFirst()) {
                map = readRow(rawCursor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return map;
    }

    /**
     * Same as queryFirstRow, but every column comes back as a string, with NULL and empty values
     * stored as "".
     */
    public ContentValues queryFirstRowTrimmed(String sql, String[] selectionArgs) {
        ContentValues map = new ContentValues();
        Cursor rawCursor = null;
        SQLiteDatabase db = getDatabase();
        try {
            rawCursor = db.rawQuery(sql, selectionArgs);
            if (rawCursor.moveToFirst()) {
                map = readRowTrimmed(rawCursor);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return map;
    }

    /**
     * Reads column 0 of every row and keeps the last value read. When that value is null or empty,
     * or no row was read, defaultTrimmed is returned, e.g. rows "a" then "" give defaultTrimmed.
     */
    public String queryString(String sql, String[] selectionArgs, String defaultTrimmed) {
        String result = "";
        SQLiteDatabase db = getDatabase();
        Cursor rawCursor = null;
        try {
            rawCursor = db.rawQuery(sql, selectionArgs);
            result = "";
            while (rawCursor != null && rawCursor.moveToNext()) {
                int columnIndex = 0;
                result = rawCursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return !org.apache.commons.lang3.StringUtils.isEmpty(result) ? result : defaultTrimmed;

    }


    /**
     * Collects column 0 of each row in order and ignores other columns. A failure returns the
     * values read before it.
     */
    public List<String> queryStringList(String sql, String[] selectionArgs) {
        List<String> strings = new ArrayList<>();
        Cursor rawCursor = null;
        try {
            rawCursor = getDatabase().rawQuery(sql, selectionArgs);
            while (rawCursor.moveToNext()) {
                int columnIndex = 0;
                strings.add(rawCursor.getString(columnIndex));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return strings;
    }


    /**
     * Builds one ContentValues per row through readRow. On error the rows read so far are returned
     * rather than an empty list.
     */
    public List<ContentValues> queryRows(String sql, String[] selectionArgs) {
        List<ContentValues> maps = new ArrayList<>();
        Cursor rawCursor = null;
        try {
            rawCursor = getDatabase().rawQuery(sql, selectionArgs);
            while (rawCursor.moveToNext()) {
                maps.add(readRow(rawCursor));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return maps;
    }


    /**
     * Like queryRows, but readRowMap keeps column order and stores NULL columns as "" instead of
     * leaving them out.
     */
    public List<LinkedHashMap> queryRowMaps(String sql, String[] selectionArgs) {
        List<LinkedHashMap> maps = new ArrayList<>();
        Cursor rawCursor = null;
        try {
            rawCursor = getDatabase().rawQuery(sql, selectionArgs);
            while (rawCursor.moveToNext()) {
                maps.add(readRowMap(rawCursor));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return maps;
    }

    /**
     * Like queryRows, but each row comes from readRowTrimmed, so every value is a string.
     */
    public List<ContentValues> queryRowsTrimmed(String sql, String[] selectionArgs) {
        List<ContentValues> maps = new ArrayList<>();
        Cursor rawCursor = null;
        try {
            rawCursor = getDatabase().rawQuery(sql, selectionArgs);
            while (rawCursor.moveToNext()) {
                maps.add(readRowTrimmed(rawCursor));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return maps;
    }

    /**
     * With a null mapper no query runs and null is returned. The cursor is closed as soon as the
     * mapper returns, so the mapper must finish reading it and not keep it. If the query or the
     * mapper throws, the result stays null.
     */
    public <T> T queryWithMapper(String sql, String[] selectionArgs, CursorMapper<T> mapper) {
        T result = null;
        SQLiteDatabase db = getDatabase();
        Cursor rawCursor = null;
        if (mapper != null) {
            try {
                rawCursor = db.rawQuery(sql, selectionArgs);
                result = mapper.rawQuery(rawCursor);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (rawCursor != null && !rawCursor.isClosed()) {
                    rawCursor.close();
                }
            }
        }
        return result;
    }

    public int queryCount(String sql, String[] selectionArgs) {
        int result = 0;
        SQLiteDatabase db = getDatabase();
        Cursor rawCursor = null;
        try {
            // Wraps the caller's query as a subquery so any SELECT can be counted, e.g. "SELECT id
            // FROM t WHERE x = ?" becomes "SELECT COUNT(1) AS COUNT FROM (SELECT id FROM t WHERE x
            // = ?)". selectionArgs bind to the inner placeholders, and a trailing semicolon in sql
            // breaks the syntax. Returns 0 on error.
            rawCursor = db.rawQuery("SELECT COUNT(1) AS COUNT FROM (" + sql + ")", selectionArgs);
            while (rawCursor.moveToNext()) {
                result = rawCursor.getInt(rawCursor.getColumnIndex("COUNT"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rawCursor != null && !rawCursor.isClosed()) {
                rawCursor.close();
            }
        }
        return result;
    }

    public String[] getColumnNames(String tableName) {
        String[] result = null;
        Cursor cursor = null;
        try {
            // Queries the whole table with no filter only to read the result header. A missing
            // table throws inside the try and yields null.
            cursor = getDatabase().query(tableName, null, null, null, null, null, null);
            result = cursor.getColumnNames();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public boolean tableExists(String tableName) {
        boolean exist = false;
        Cursor cursor = null;
        try {
            // sqlite_master lists indexes, views and triggers as well as tables, so any schema
            // object with this name makes the result true.
            cursor = getDatabase().rawQuery("SELECT * FROM sqlite_master WHERE Name = ? ", new String[]{tableName});
            if (cursor.moveToFirst()) {
                exist = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return exist;
    }


    public String getPath() {
        return getDatabase().getPath();
    }


    public List<Pair<String, String>> getAttachedDbs() {
        return getDatabase().getAttachedDbs();
    }

    /**
     * These four wrappers let a caller group several helpers in one transaction. After
     * beginTransaction, the write helpers see inTransaction as true and join it. The work commits
     * only if setTransactionSuccessful is called before endTransaction.
     */
    public boolean inTransaction() {
        return getDatabase().inTransaction();
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    /**
     * NULL and blob columns are left out of the map, so getAsString returns null for them. Floats
     * are read with getDouble and written in plain notation, e.g. 1.0E-5 becomes "0.000010".
     */
    public ContentValues readRow(Cursor cursor) {
        ContentValues map = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // The greedy pattern drops everything up to the last dot, e.g. "t.name" becomes
            // "name". If two columns strip to the same key, e.g. "a.id" and "b.id", the later
            // column overwrites the earlier one.
            String key = cursor.getColumnName(i).replaceAll(".*[.]", "");
            int columnType = cursor.getType(i);
            switch (columnType) {
                case Cursor.FIELD_TYPE_INTEGER:
                    map.put(key, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    map.put(key, cursor.getString(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    map.put(key, new BigDecimal(String.valueOf(cursor.getDouble(i))).toPlainString());
                    break;
                case Cursor.FIELD_TYPE_NULL:

                    break;
                default:
                    break;
            }
        }
        return map;
    }

    /**
     * Fills a raw LinkedHashMap in column order, using the same key rule as readRow. NULL columns
     * become "" and blob columns are skipped. BigDecimal.valueOf gives the same plain float text
     * as readRow.
     */
    public LinkedHashMap readRowMap(Cursor cursor) {
        LinkedHashMap map = new LinkedHashMap();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String key = cursor.getColumnName(i).replaceAll(".*[.]", "");
            int columnType = cursor.getType(i);
            switch (columnType) {
                case Cursor.FIELD_TYPE_INTEGER:
                    map.put(key, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    map.put(key, cursor.getString(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    map.put(key, BigDecimal.valueOf(cursor.getDouble(i)).toPlainString());
                    break;
                case Cursor.FIELD_TYPE_NULL:
                    map.put(key, "");
                    break;
                default:
                    break;
            }
        }
        return map;
    }

    /**
     * Reads every column with getString whatever its type, so integers and floats come back as
     * text. A NULL or empty value is stored as "", and keys follow readRow's dot-stripping rule.
     */
    public ContentValues readRowTrimmed(Cursor cursor) {
        ContentValues map = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String key = cursor.getColumnName(i).replaceAll(".*[.]", "");
            if (org.apache.commons.lang3.StringUtils.isEmpty(cursor.getString(i))) {
                map.put(key, "");
            } else {
                map.put(key, cursor.getString(i));
            }
        }
        return map;
    }

    /**
     * Unlike AppDatabase's read-write open, these helpers create the file when it is missing. They
     * attach a DefaultErrorHandler and use no cursor factory.
     */
    protected SQLiteDatabase openDatabase(String directory, String fileName) {
        return createDatabase(directory + File.separator + fileName);
    }

    protected SQLiteDatabase createDatabase(String path) {
        return SQLiteDatabase.openOrCreateDatabase(path, null,
                new DefaultErrorHandler());
    }

}
