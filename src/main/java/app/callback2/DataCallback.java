/*
 * Abstract callback whose three hooks, for loaded data, saved data and messages, do nothing unless
 * a subclass overrides them.
 */
package app.callback2;

import android.content.ContentValues;

/**
 * 回调
 */
public abstract class DataCallback {

    public void onDataLoaded(ContentValues values) {

    }

    public void onDataSaved(ContentValues values) {
    }

    /**
     * 提示信息
     *
     * @param message 提示信息
     */
    public void onMessage(String message) {

    }
}
