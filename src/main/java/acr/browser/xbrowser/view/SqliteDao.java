/*
 * Base for database access objects. It receives its SQLiteOpenHelper through onOpen and hands out
 * a readable or writable database only after assertOnWorkerThread, so onOpen must run before
 * either getter is called.
 */
package acr.browser.xbrowser.view;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SqliteDao extends StateHolder implements DatabaseCallbacks {
    protected SQLiteOpenHelper dbHelper;

    @Override
    public final void onOpen(SQLiteOpenHelper helper) {
        dbHelper = helper;
    }

    protected final SQLiteDatabase getReadableDatabase() {
        assertOnWorkerThread();
        return dbHelper.getReadableDatabase();
    }

    protected final SQLiteDatabase getWritableDatabase() {
        assertOnWorkerThread();
        return dbHelper.getWritableDatabase();
    }
}
