/*
 * Opens browser.db at version 1 through a single shared helper and, when the file has no schema
 * yet, creates its one quick_access table.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The older database of the quick-access shortcuts (columns of ShortcutColumns). QuickSitePresenter
 * reads it once, when it first seeds the grid.
 */
final class BrowserProvider extends SQLiteOpenHelper {
    private static BrowserProvider instance;

    private BrowserProvider(Context context) {
        super(context, "browser.db", null, 1);
    }

    /**
     * Synchronized so two threads cannot build two helpers; it keeps the application context, not
     * the caller's, for the life of the process.
     */
    static synchronized BrowserProvider getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserProvider(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when SQLiteOpenHelper finds the database new, on the first read or write.
        db.execSQL("CREATE TABLE quick_access (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, address TEXT,"
                + " position INTEGER, screen_id INTEGER, device_id INTEGER, shortcut BLOB, type INTEGER,"
                + " clicks INTEGER, removed INTEGER, moved INTEGER, edited INTEGER, invalid INTEGER,"
                + " deleteable INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
