/*
 * Binds an AbstractVerifyStore to a given SQLite database through its inherited database field.
 */
package velnorel;

import android.database.sqlite.SQLiteDatabase;

import dao.AbstractVerifyStore;

public class SqliteBaseWriter extends AbstractVerifyStore {

    public SqliteBaseWriter(SQLiteDatabase db) {
        this.database = db;
    }

}
