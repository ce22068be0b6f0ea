/*
 * Null-tolerant helpers for ContentValues. The getter turns a null map, a missing key or a null
 * value into "", and the putter creates a new map when given null.
 */
package com.jalroria.android.reportlibrary.utils;

import android.content.ContentValues;

public class CheckContentValueUtil {

    public static String getValueFormContentValue(ContentValues contentValues,String key){
        if(contentValues != null){
            if(contentValues.getAsString(key) == null){
                return "";
            }else{
                return contentValues.getAsString(key);
            }
        }
        return "";
    }

    public static ContentValues putContentValue(ContentValues contentValues ,String key ,String value){
        if(contentValues != null){
            contentValues.put(key ,value);
        }else {
            // The caller's own null reference stays null, so the returned object must be used.
            contentValues = new ContentValues();
            contentValues.put(key ,value);
        }
        return contentValues;
    }
}
