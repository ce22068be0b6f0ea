/*
 * Converts database rows and ContentValues into org.json objects keyed by upper-cased column
 * names. Cursor values are mapped by storage type: text stays a string, integers become Long,
 * reals become Double, and nulls or blank values become "", with one named integer column kept as
 * text. Blob columns are skipped. The single-object form reads only the first row, while the array
 * form reads every row after the cursor's current position, and both close the cursor when no
 * JSONException occurs. The ContentValues form stores every value as a string.
 */
package com.jalroria.android.reportlibrary.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

/**
 * 将 Cursor / ContentValues 转换为 JSON 的工具类
 */
public class HttpUploadUtil {

    private static final String TAG = HttpUploadUtil.class.getSimpleName();

    private static final boolean DEBUG_LIFECYCLE = false;

    /**
     * Only the first row is read, whatever the cursor's position, and an empty cursor gives an
     * empty object. Because names are upper-cased, columns differing only in case share a key and
     * the later column overwrites the earlier one.
     */
    public static JSONObject cursorToJsonObject(Cursor cursor) {
        JSONObject result = new JSONObject();
        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_STRING:
                            result.put(cursor.getColumnName(i).toUpperCase(),
                                    StringUtils.isBlank(cursor.getString(i)) ? "" : cursor.getString(i));
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            // "CQSJ" 字段保留原字符串，其他整数字段转为 Long
                            if ("CQSJ".equals(cursor.getColumnName(i).toUpperCase())) {
                                // For example, an INTEGER column cqsj holding 1600 becomes
                                // "CQSJ":"1600", while a column age holding 25 becomes "AGE":25.
                                result.put(cursor.getColumnName(i).toUpperCase(),
                                        StringUtils.isBlank(cursor.getString(i)) ? "" : cursor.getString(i));
                            } else{
                                // When StringUtils.isBlank holds for the column's string form, the value
                                // is "". So a key can map to either "" or a number.
                                result.put(cursor.getColumnName(i).toUpperCase(),
                                        StringUtils.isBlank(cursor.getString(i)) ? "" : cursor.getLong(i));

                            }
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            result.put(cursor.getColumnName(i).toUpperCase(),
                                    StringUtils.isBlank(cursor.getString(i)) ? "" : cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            result.put(cursor.getColumnName(i).toUpperCase(), "");
                            break;
                        // Blob columns fall through here and are left out of the object.
                        default:
                            break;
                    }
                }
            }
            // The cursor is closed here, so callers must not reuse it after a normal return.
            cursor.close();
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    /**
     * Values are read with getAsString, so a stored Integer 5 becomes the string "5", and a null
     * or blank value becomes "". Keys are upper-cased as in the cursor forms.
     */
    public static JSONObject cursorToJsonObject(ContentValues v) {
        JSONObject result = new JSONObject();
        try {
            Set<String> keySet = v.keySet();
            for (String key : keySet) {
                result.put(key.toUpperCase(),
                        StringUtils.isBlank(v.getAsString(key)) ? "" : v.getAsString(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    /**
     * Uses moveToNext, so a fresh cursor yields every row in order, but a cursor that has already
     * moved yields only the rows after its position. Each row becomes one object under the same
     * per-type rules as the single-row form.
     */
    public static JSONArray cursorToJsonArray(Cursor c) {
        JSONArray result = new JSONArray();
        try {
            while (c.moveToNext()) {
                JSONObject jsonLine = new JSONObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_STRING:
                            jsonLine.put(c.getColumnName(i).toUpperCase(),
                                    StringUtils.isBlank(c.getString(i)) ? "" : c.getString(i));
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            // "CQSJ" 字段保留原字符串，其他整数字段转为 Long
                            if ("CQSJ".equals(c.getColumnName(i).toUpperCase())) {
                                jsonLine.put(c.getColumnName(i).toUpperCase(),
                                        StringUtils.isBlank(c.getString(i)) ? "" : c.getString(i));
                            } else{
                                jsonLine.put(c.getColumnName(i).toUpperCase(),
                                        StringUtils.isBlank(c.getString(i)) ? "" : c.getLong(i));

                            }
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            jsonLine.put(c.getColumnName(i).toUpperCase(),
                                    StringUtils.isBlank(c.getString(i)) ? "" : c.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            jsonLine.put(c.getColumnName(i).toUpperCase(), "");
                            break;
                        default:
                            break;
                    }
                }
                result.put(jsonLine);
            }
            // Closes the cursor after the last row; callers hand over ownership.
            c.close();
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

}
