/*
 * Receives the merged row and the changed values when the dialog saves.
 */
package com.jalroria.android.operateLibrary.view.dialog;

import android.content.ContentValues;

public interface DialogEditCallback {
    void updateValues(ContentValues cContentValues, ContentValues lContentValues);
}
