/*
 * Adds a blank choice to spinner data held in a JSONArray, with key "" and a label from the
 * report_spinner_empty_value_canedit string resource. The no-argument form returns an array
 * holding only that entry.
 */
package com.jalroria.android.reportlibrary.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res2.StringIds;

public class JsonArrayUtil {

    /**
     * 给JSONArray设置空值
     * @param jsonObjects 数据
     */
    public static void setSpinnerEmptyData(Context context , JSONArray jsonObjects) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", "");
            jsonObject.put("value", context.getString(StringIds.report_spinner_empty_value_canedit));
            // Appended at the end, not inserted at index 0, so callers who want it first must call
            // this on an empty array.
            jsonObjects.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给JSONArray设置空值(不传值就直接返回空值)
     * @return   数据
     */
    public static JSONArray setSpinnerEmptyData(Context context) {
        JSONArray jsonObjects = new JSONArray();
        setSpinnerEmptyData(context,jsonObjects);
        return jsonObjects;
    }
}
