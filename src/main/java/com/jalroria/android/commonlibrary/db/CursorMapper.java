/*
 * Maps a database cursor to one value of type T through its single method.
 */
package com.jalroria.android.commonlibrary.db;

import android.database.Cursor;

public interface CursorMapper<T>
{
    T rawQuery(Cursor cursor);

}
