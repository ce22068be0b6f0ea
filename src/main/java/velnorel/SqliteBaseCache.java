/*
 * Binds a ReportCacheDao to a given SQLite database through its inherited db field.
 */
package velnorel;

import android.database.sqlite.SQLiteDatabase;

import dao.ReportCacheDao;

public class SqliteBaseCache extends ReportCacheDao {

    public SqliteBaseCache(SQLiteDatabase db) {
        this.db = db;
    }

}
