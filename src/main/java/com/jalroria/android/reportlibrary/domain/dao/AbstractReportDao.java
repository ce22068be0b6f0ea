/*
 * Base data-access class that builds SQL strings for report tables and hands them to the
 * AppDatabase held in dbHelper. Most query helpers follow one pattern: a blank column list becomes
 * *, a blank selection drops the WHERE clause, and selectionArgs supply the values for ?
 * placeholders. Results come back as ContentValues, LinkedHashMap rows, string lists or maps keyed
 * by a column. Transactions go through beginTransaction, setTransactionSuccessful and
 * endTransaction on the underlying SQLiteDatabase. attachDateBase remounts the common database
 * under a fixed alias.
 */
package com.jalroria.android.reportlibrary.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.CursorMapper;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.domain.dto.AbstractTableDTO;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractReportDao {

    /**
     * Never assigned in this class, yet every method except getDbHelper dereferences it, so a
     * subclass must set it first.
     */
    protected AppDatabase dbHelper;

    public void execSQL(String sql) {
        dbHelper.execSql(sql);
    }

    /**
     * 单条记录查询，返回更友好的ContentValues类型
     */
    public ContentValues rawQueryFirst(String sql, String[] selectionArgs) {
       return dbHelper.queryFirstRow(sql, selectionArgs);
    }

    /**
     * 使用LinkedHashMap返回结果集合
     */
    public List<LinkedHashMap> rawQueryWithLinkHashMap(String sql, String[] selectionArgs) {
        return dbHelper.queryRowMaps(sql,selectionArgs);
    }

    /**
     * 批量查询，返回更友好的ContentValues集合
     */
    public List<ContentValues> rawQuery(String sql, String[] selectionArgs) {
       return dbHelper.queryRows(sql, selectionArgs);
    }

    public String rawQueryFirstColumn(String sql, String[] selectionArgs) {
       // Only the first row's first column is read. For SELECT name FROM t with rows a and b the
       // result is a, and with no rows it is the empty string. A SQL NULL in that cell comes back
       // as null from getString.
       return dbHelper.queryWithMapper(sql, selectionArgs, new CursorMapper<String>() {
        @Override
        public String rawQuery(Cursor c) {
            String value = "";
            if(c != null&&c.moveToFirst()) {
                value = c.getString(0);
            } else {
                value = "";
            }
            return value;
        }
    });

    }

    public String rawQueryFirstColumnWithFirstValue(String tableName, String columns, String selection, String[] selectionArgs) {
        // When StringUtils.isBlank(columns) holds, "*" is selected and the value returned comes from the
        // table's first column.
        if(StringUtils.isBlank(columns))columns = "*";
        // Example: tableName T, blank columns and selection ID = ? give SELECT * FROM T WHERE ID =
        // ?.
        String sql = "SELECT "+columns+" FROM "+tableName+(StringUtils.isBlank(selection)?"":(" WHERE "+selection));
        Log.i(AbstractTableDTO.class.getSimpleName(), "the sql is :"+sql);
        return rawQueryFirstColumn(sql, selectionArgs);
    }

    public String[] getColumnNamesWithTableName(String tabelName) {
        return dbHelper.getColumnNames(tabelName);
    }

    public String[] getColumnNamesWithSql(String sql) {
        // Only the column names of the result are used and no row is read; a null cursor yields
        // null.
        return dbHelper.queryWithMapper(sql, null, new CursorMapper<String[]>() {
            @Override
            public String[] rawQuery(Cursor c) {
                if(null != c) {
                    return c.getColumnNames();
                }
                return null;
            }
        });
    }

    public boolean verifyColumnValid(String tableName, String columnForVerify) {
        boolean flag = false;
        try {
            String[] originalColumns = dbHelper.getColumnNames(tableName);
            if(null != originalColumns && originalColumns.length>0) {
                List<String> originalColumnList = Arrays.asList(originalColumns);
                if(null != originalColumnList && !originalColumnList.isEmpty()) {
                    // The match is exact and case-sensitive through List.contains, so ID and id
                    // differ. Any exception while reading the column names is printed and yields
                    // false.
                    if(originalColumnList.contains(columnForVerify)) {
                        flag = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean verifyExistsTable(String tableName) {
        return (dbHelper.tableExists(tableName));
    }

    public List<ContentValues> getTableData(String table, String columns, String selection, String orderBy, String[] selectionArgs) {
        if(StringUtils.isBlank(selection))selection="";
        else selection=" WHERE " + selection;
        if(StringUtils.isBlank(columns))columns = "*";
        // orderBy is cast to INTEGER so numeric text sorts by value, giving 2 before 10 rather
        // than 10 before 2. orderBy is inserted as is and must name a column or expression.
        String sql="SELECT "+columns+" FROM "+table+selection+" ORDER BY CAST("+orderBy+" AS INTEGER)";
        return dbHelper.queryRows(sql, selectionArgs);
    }

    public List<ContentValues> getTableData(String table, String columns, String selection, String[] selectionArgs) {
        if(StringUtils.isBlank(columns))columns = "*";
        String sql = "SELECT "+columns+" FROM "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection));
        return dbHelper.queryRows(sql, selectionArgs);
    }

    public List<LinkedHashMap> getTableDataWithLinkHashMap(String table, String columns, String selection, String[] selectionArgs) {
        if(StringUtils.isBlank(columns))columns = "*";
        String sql = "SELECT "+columns+" FROM "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection));
        return dbHelper.queryRowMaps(sql, selectionArgs);
    }

    public ContentValues getTableDataForFirst(String table, String columns, String selection, String[] selectionArgs) {
        if(StringUtils.isBlank(columns))columns = "*";
        String sql = "SELECT "+columns+" FROM "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection));
        Log.i(AbstractTableDTO.class.getSimpleName(), "the sql is :"+sql);
        return dbHelper.queryFirstRow(sql, selectionArgs);
    }

    public List<String> rawQueryFirstColumn(String table, String columns, String selection, String[] selectionArgs) {
        if(StringUtils.isBlank(columns))columns = "*";
        String sql = "SELECT "+columns+" FROM "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection));
        return dbHelper.queryStringList(sql, selectionArgs);
    }

    public List<String> rawQueryFirstColumn(String table, String columns, String selection, String[] selectionArgs, String orderBy) {
        if(StringUtils.isBlank(columns))columns = "*";
        String sql = "SELECT "+columns+" FROM "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection))+" ORDER BY "+orderBy;
        return dbHelper.queryStringList(sql, selectionArgs);
    }

    public Map<String, ContentValues> getTableDataWithKeyColumnForMap(String table, final String keyColumName, String valueColumName, String selection, String[] selectionArgs) {
        // valueColumName is inserted as is, so it may list several columns separated by commas;
        // each row read becomes one ContentValues value.
        String sql = "SELECT "+keyColumName+", "+valueColumName+" FROM "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection));
        return dbHelper.queryWithMapper(sql, selectionArgs, new CursorMapper<Map<String, ContentValues>>() {
            @Override
            public Map<String, ContentValues> rawQuery(Cursor c) {
                Map<String, ContentValues> map = new HashMap<>();
                while (c != null && c.moveToNext()) {
                    String key = c.getString(c.getColumnIndexOrThrow(keyColumName));
                    // Keys go into a HashMap, so when two rows share a key the later row replaces
                    // the earlier one, and iteration order does not follow the query order.
                    map.put(key, dbHelper.readRow(c));
                }
                return map;
            }
        });
    }

    public Map<String, ContentValues> getTableDataWithKeyColumnForMap(String table, final String keyColumName, String selection, String[] selectionArgs) {
        String sql = "SELECT * FROM "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection));
        return dbHelper.queryWithMapper(sql, selectionArgs, new CursorMapper<Map<String, ContentValues>>() {
            @Override
            public Map<String, ContentValues> rawQuery(Cursor c) {
                Map<String, ContentValues> map = new HashMap<>();
                while (c != null && c.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when keyColumName is
                    // not a column of the table.
                    String key = c.getString(c.getColumnIndexOrThrow(keyColumName));
                    map.put(key, dbHelper.readRow(c));
                }
                return map;
            }
        });
    }

    public int getCount(String table, String columns, String selection, String[] selectionArgs) {

        if(StringUtils.isBlank(columns))columns = "*";

        String sql="select "+columns+" from "+table+(StringUtils.isBlank(selection)?"":(" WHERE "+ selection));
        return dbHelper.queryCount(sql,selectionArgs);
    }

    public long replaceData(String table, String nullColumnHack, ContentValues values) {
        return dbHelper.replaceRow(table, nullColumnHack, values);
    }

    /**
     * 开启事务
     * @return true代表开启成功，false代表没有开启（本身就在事务中）
     */
    public boolean beginTransaction() {
        // Returns true only when this call opened the transaction, so a nested caller can tell
        // whether it owns the transaction and should end it. For example, a second call inside an
        // open transaction returns false and starts nothing.
        boolean success = false;
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db.inTransaction() == false) {
            success = true;
            db.beginTransaction();
        }
        return success;
    }

    public void setTransactionSuccessful() {
        SQLiteDatabase db = dbHelper.getDatabase();
        // Must be called inside an open transaction and before endTransaction for the changes to
        // be committed; outside a transaction SQLiteDatabase throws IllegalStateException.
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        SQLiteDatabase db = dbHelper.getDatabase();
        // Ends the transaction only if one is open, so with no open transaction the call does
        // nothing. Without a prior setTransactionSuccessful, the changes are rolled back.
        if (db.inTransaction() == true) {
            db.endTransaction();
        }
    }

    public long replaceData(String table, String nullColumnHack, List<ContentValues> lists) {
        return dbHelper.replaceRows(table, nullColumnHack, lists);
    }

    /**
     * 直接替换表
     * @param dataMap key：表名
     *                value:表中需要的数据
     */
    public long replaceData(Map<String, ContentValues> dataMap, String nullColumnHack) {
        return dbHelper.replaceTables(dataMap, nullColumnHack);
    }

    public long insertData(String table, String nullColumnHack, ContentValues values) {
        // Uses the same replaceRow call as replaceData, so the two methods behave identically; the
        // list overload below likewise shares replaceRows.
        return dbHelper.replaceRow(table, nullColumnHack, values);
    }

    public long insertData(String table, String nullColumnHack, List<ContentValues> lists) {
        return dbHelper.replaceRows(table, nullColumnHack, lists);
    }

    public long updateData(String table, String where, ContentValues values, String[] whereArgs) {

        // When StringUtils.isBlank(where) holds, an empty clause is passed on in place of the original
        // value.
        if(StringUtils.isBlank(where))where="";

        return dbHelper.updateRows(table, values, where, whereArgs);
    }

    public long deleteData(String table, String whereClause, String[] whereArgs) {
       return dbHelper.deleteRows(table, whereClause, whereArgs);
    }

    /**
     * 挂载数据库
     */
    public void attachDataBase(String dbName, String alias, String path) {
        try {
            if(org.apache.commons.lang3.StringUtils.isNotBlank(alias)&&org.apache.commons.lang3.StringUtils.isNotBlank(dbName)) {
                // Path P and dbName D give P/D, the file that is attached.
                String aliasPath = path+ File.separator+dbName;
                Pair<String, String> pair = new Pair<String, String>(alias.trim(), aliasPath);
                List<Pair<String, String>> aliasList = dbHelper.getAttachedDbs();
                // The attach is skipped only when the exact pair of trimmed alias and full path is
                // already listed. Any failure of the attach statement is rethrown wrapped in a
                // RuntimeException.
                if(null == aliasList||aliasList.isEmpty()||!aliasList.contains(pair)) {
                    String sql="attach database '"+aliasPath+"' AS "+alias.trim();
                    dbHelper.execSql(sql);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 卸载数据库
     */
    public void detachDatabase(String alias) {
        try {
            if(org.apache.commons.lang3.StringUtils.isNotBlank(alias)) {
                // Failures, such as an alias that is not attached, are printed and swallowed
                // rather than thrown.
                String sql="detach database '"+alias+"'";
                dbHelper.execSql(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表头信息
     */
    public void deleteTitleData(String _512011, String _512006, String gcbm) {
        // Nothing is deleted unless both _512011 and _512006 are non-blank; gcbm is not checked.
        // The values are bound in order: gcbm to WLBM, _512011 to CODE and _512006 to WLID.
        if(org.apache.commons.lang3.StringUtils.isNotBlank(_512011) && org.apache.commons.lang3.StringUtils.isNotBlank(_512006)) {
            try {
                String sql=" delete FROM TB_PDA_REPORT_CATALOG_FLAG WHERE WLBM = ? AND CODE = ? AND WLID = ?";
                dbHelper.execSqlWithArgs(sql, (Object[]) new String[]{gcbm, _512011, _512006});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public AppDatabase getDbHelper() {
        return dbHelper;
    }

    /**
     * 载入基础表
     */
    public void attachDateBase() {
        // Detaching first frees Constants.ATTACH_DB_NAME, so the following attach does not meet an
        // alias that is still in use. A failed detach is only printed, while a failed attach
        // throws.
        detachDatabase(Constants.ATTACH_DB_NAME);
        attachDataBase(Constants.COMMON_DB_NAME, Constants.ATTACH_DB_NAME, Constants.DIR_PATH_DATABASE);
    }
}
