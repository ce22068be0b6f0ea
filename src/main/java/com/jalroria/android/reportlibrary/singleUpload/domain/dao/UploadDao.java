/*
 * Reads the local database for the single-record upload: the explanation row, the physical table
 * names tied to a survey type, one table's row for a record key, and common-config defaults. It
 * also resolves JSON-described parameters whose values may come from running SQL. Every query goes
 * through the shared AppDatabase instance taken in the constructor.
 */
package com.jalroria.android.reportlibrary.singleUpload.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.CursorMapper;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDao extends AbstractReportDao {

    public UploadDao() {
        // All queries use this single application database instance, which getDb also hands out to
        // callers.
        dbHelper = AppDatabase.getInstance();
    }

    public ContentValues getEXPLAINData(){
        return rawQueryFirst("select * from DC_EXPLAIN",new String[]{});
    }

    public List<String> getTableNames(String dctype){
        // Two-step lookup: first the report IDs for the given DCTYPE in PAD_PZ_BB, then the WLBM
        // table names linked to them.
        return dbHelper.queryWithMapper("SELECT WLBM FROM WL_CC_SJBDYBDGX WHERE REPORTID IN(SELECT REPORTID FROM PAD_PZ_BB WHERE DCTYPE = ?)", new String[]{dctype}, new CursorMapper<List<String>>() {
            @Override
            public List<String> rawQuery(Cursor cursor) {
                List<String> list = new ArrayList<>();
                while (cursor!=null && cursor.moveToNext()){
                    // Drops the first five characters, the length of the CJCL. prefix, without
                    // checking that the prefix is there; a shorter name throws
                    // StringIndexOutOfBoundsException.
                    list.add(cursor.getString(0).substring("CJCL.".length()));
                }
                return list;
            }
        });
    }

    public ContentValues getUploadTableData(String tableName,String dcdxxtm){
        // Passes an empty second argument and a DCDXXTM filter, so it returns the first row of the
        // table for that record.
        return getTableDataForFirst(tableName,"","DCDXXTM = ? ",new String[]{dcdxxtm});
    }

    public String getFiledValue(String field) {
        return  rawQueryFirstColumn("select MRSJZ from TB_PDA_COMMON_CONFIG where ZD = ? ",new String[] {field});
    }

    public AppDatabase getDb() {
        return dbHelper;
    }

    public Map<String,String> getMapFormJson(String parames){
        Map<String,String> map = new HashMap<>();
        try {
            // Expects an object whose every value is itself an object with TYPE and VALUE. A
            // missing key or a wrong shape throws JSONException, which ends the loop and returns
            // the entries already added.
            JSONObject jsonObject = new JSONObject(parames);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()){
                String dataOne = it.next();
                JSONObject jsonObjectOne = jsonObject.getJSONObject(dataOne);
                map.put(dataOne, getValue(jsonObjectOne.getString("TYPE"),jsonObjectOne.getString("VALUE")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * For TYPE sql, VALUE is run as a query and replaced by a column of the first row; with
     * several columns, the one kept depends on key-set order. Other types, a blank query or an
     * empty row return VALUE as given, and any exception returns an empty string.
     */
    public String getValue(String type, String value) {
        try {
            if ("sql".equals(type)) {
                AppDatabase db = AppDatabase.getInstance();
                if(!StringUtils.isBlank(value)){
                    ContentValues cv = db.queryFirstRow(value, null);
                    if(cv!=null && cv.size()!=0) {
                        for (String key : cv.keySet()) {
                            value = cv.getAsString(key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }
}
