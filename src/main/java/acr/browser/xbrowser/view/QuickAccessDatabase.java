/*
 * Stores the quick-access site list in one SQLite table and keeps the last full read in the
 * inherited cached value. Every write, and findByType, first calls clearValue, so the next
 * getItems reloads from disk. Every data method asserts it runs on a worker thread. Multi-step
 * writes run in a transaction ended in finally, so an exception rolls them back and the method
 * returns -1. readItem and toContentValues convert between a cursor row and a QuickSite, and the
 * row of type "add" is deleted and reinserted after a newly added site.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.Closer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import acr.browser.xbrowser.util.ListConstants;

import java.util.ArrayList;
import java.util.List;

public final class QuickAccessDatabase extends SqliteDao {
    /**
     * Every statement, including the CREATE in onCreate, is built from this field, so reassigning
     * it points later calls at another table.
     */
    public String tableName = "quick_access";
    /**
     * Reused list that getItems(false) returns on a cache hit; callers share it.
     */
    private List cache = new ArrayList();

    /**
     * Reads the current cursor row by column name. Flags become booleans by equality with 1. The
     * mapping is: is_preset to pinned, is_delete_flag to isCustom, visit_count to position, and
     * icon_url to imageUrl.
     */
    private static QuickSite readItem(Cursor cursor) {
        QuickSite site = new QuickSite();
        site.title = cursor.getString(cursor.getColumnIndex("title"));
        site.url = cursor.getString(cursor.getColumnIndex("url"));
        site.imageUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
        site.type = cursor.getString(cursor.getColumnIndex("type"));
        site.pinned = cursor.getInt(cursor.getColumnIndex("is_preset")) == 1;
        site.number = cursor.getString(cursor.getColumnIndex("serial_number"));
        site.position = cursor.getInt(cursor.getColumnIndex("visit_count"));
        site.isCustom = cursor.getInt(cursor.getColumnIndex("is_delete_flag")) == 1;
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("bitmap"));
        Bitmap bitmap = null;
        if (blob != null)
            try {
                bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            } catch (OutOfMemoryError e) {
            }
        site.icon = bitmap;
        return site;
    }

    /**
     * Inverse of readItem for the columns it knows. _id and the other table columns keep their
     * defaults on insert. The bitmap is put only when an icon exists, so an update from a site
     * without an icon leaves the stored bitmap unchanged.
     */
    private static ContentValues toContentValues(QuickSite site) {
        ContentValues values = new ContentValues();
        values.put("title", site.title);
        values.put("url", site.url);
        values.put("icon_url", site.imageUrl);
        values.put("type", site.type);
        values.put("is_preset", Boolean.valueOf(site.pinned));
        values.put("serial_number", site.number);
        values.put("is_delete_flag", Boolean.valueOf(site.isCustom));
        values.put("visit_count", Long.valueOf(site.position));
        if (site.icon != null)
            values.put("bitmap", toPngBytes(site.icon));
        return values;
    }

    /**
     * Returns the new row id of the reinserted add-button row, 0 when nothing was inserted (for
     * example an unpinned url already stored), or -1 on an exception.
     */
    public final long addItem(QuickSite item) {
        long i = 0L;
        Cursor addCursor = null;
        Cursor urlCursor = null;
        SQLiteDatabase db = null;
        assertOnWorkerThread();
        // clearValue runs before the write begins, so even a failed write drops the cached list.
        clearValue();
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            // Only the first row with this url is looked at.
            urlCursor = db.rawQuery("select * from " + tableName + " where url=" + quote(item.url), null);
            if ((urlCursor != null) && (urlCursor.moveToNext())) {
                QuickSite existing = readItem(urlCursor);
                // A pinned row that is already stored is moved rather than duplicated, and it is
                // reinserted with its deleted flag cleared.
                if (existing.pinned) {
                    existing.isCustom = false;
                    String[] urlArgs = new String[1];
                    urlArgs[0] = existing.url;
                    db.delete(tableName, "url=?", urlArgs);
                    addCursor = db.rawQuery("select * from " + tableName + " where type=" + quote("add"), null);
                    if ((addCursor != null) && (addCursor.moveToNext())) {
                        QuickSite addButton = readItem(addCursor);
                        String[] typeArgs = new String[1];
                        typeArgs[0] = "add";
                        db.delete(tableName, "type=?", typeArgs);
                        db.insert(tableName, null, toContentValues(existing));
                        i = db.insert(tableName, null, toContentValues(addButton));
                    }
                }
            } else {
                addCursor = db.rawQuery("select * from " + tableName + " where type=" + quote("add"), null);
                if ((addCursor != null) && (addCursor.moveToNext())) {
                    QuickSite addButton = readItem(addCursor);
                    String[] typeArgs = new String[1];
                    typeArgs[0] = "add";
                    db.delete(tableName, "type=?", typeArgs);
                    // The item is inserted first and the add button after it, so the add button
                    // gets the higher id and i holds that id. Without an add-button row, the item
                    // is not inserted and 0 is returned.
                    db.insert(tableName, null, toContentValues(item));
                    i = db.insert(tableName, null, toContentValues(addButton));
                }
            }
            db.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            i = -1;
            return i;
        } finally {
            Closer.closeQuietly(urlCursor);
            Closer.closeQuietly(addCursor);
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Overwrites every row with this url with the stored fields of site, including its url, so
     * this can also change the key. Returns the number of rows changed, or -1 on an exception.
     */
    public final long updateItem(String url, QuickSite site) {
        assertOnWorkerThread();
        clearValue();
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = toContentValues(site);
            String[] args = new String[1];
            args[0] = url;
            long i = db.update(tableName, values, "url=?", args);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * Replaces only the bitmap column of rows with this url, using the bytes from toPngBytes.
     * Returns the row count or -1.
     */
    public final long updateBitmap(String url, Bitmap bitmap) {
        assertOnWorkerThread();
        clearValue();
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("bitmap", toPngBytes(bitmap));
            String[] args = new String[1];
            args[0] = url;
            long i = db.update(tableName, values, "url=?", args);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * Returns the number of rows flagged or deleted, 0 when the url isn't stored, or -1 on an
     * exception. A flagged row is hidden from getItems(false) but kept through syncItems. Without
     * flagPreset, or for an unpinned row, every row with the url is deleted.
     */
    public final long removeItem(String url, boolean flagPreset) {
        long i = 0L;
        assertOnWorkerThread();
        clearValue();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from " + tableName + " where url=" + quote(url), null);
            if ((cursor != null) && (cursor.moveToNext())) {
                QuickSite site = readItem(cursor);
                String[] args = new String[1];
                args[0] = url;
                if (flagPreset && site.pinned) {
                    // preset entries are only flagged as deleted
                    ContentValues values = new ContentValues();
                    values.put("is_delete_flag", Integer.valueOf(1));
                    i = db.update(tableName, values, "url=?", args);
                } else {
                    i = db.delete(tableName, "url=?", args);
                }
            }
            db.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            i = -1;
            return i;
        } finally {
            Closer.closeQuietly(cursor);
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Rebuilds the table from items while keeping rows flagged as deleted. It inserts the flagged
     * rows, then each item whose isCustom (its is_delete_flag) is false. Returns the last insert's
     * row id, 0 if nothing was inserted, or -1. Example: with flagged row A and items [B, C with
     * isCustom], the table ends as A, B.
     */
    public final long syncItems(List items) {
        long i = 0L;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        assertOnWorkerThread();
        clearValue();
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            // Flagged rows are read before the delete below, which would otherwise lose them.
            cursor = db.rawQuery("select * from " + tableName + " where is_delete_flag=1", null);
            List deleted = new ArrayList();
            if (cursor != null)
                while (cursor.moveToNext())
                    deleted.add(readItem(cursor));
            db.delete(tableName, null, null);
            for (int j = 0; j < deleted.size(); j++)
                i = db.insert(tableName, null, toContentValues((QuickSite) deleted.get(j)));
            for (int k = 0; k < items.size(); k++) {
                QuickSite site = (QuickSite) items.get(k);
                if (!site.isCustom)
                    i = db.insert(tableName, null, toContentValues(site));
            }
            db.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            i = -1;
            return i;
        } finally {
            Closer.closeQuietly(cursor);
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * On a cache miss it queries all rows, or only rows with is_delete_flag 0. Only a non-empty
     * full read is stored with setValue, so a filtered read never fills the cache. Returns null
     * when the query throws before the list exists.
     */
    public final List getItems(boolean includeDeleted) {
        Cursor cursor = null;
        List items = null;
        assertOnWorkerThread();
        if (!isSet()) {
            try {
                SQLiteDatabase db = getReadableDatabase();
                if (includeDeleted) {
                    cursor = db.rawQuery("select * from " + tableName, null);
                } else {
                    cursor = db.rawQuery("select * from " + tableName + " where is_delete_flag=0", null);
                }
                if (cursor != null) {
                    items = new ArrayList();
                    while (cursor.moveToNext()) {
                        QuickSite site = readItem(cursor);
                        // Urls in ListConstants.firstList are never returned from a fresh read.
                        if (!ListConstants.firstList.contains(site.url))
                            items.add(site);
                    }
                    if ((includeDeleted) && (!items.isEmpty()))
                        setValue(items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Closer.closeQuietly(cursor);
            }
        } else {
            items = (List) getValue();
            if (!includeDeleted) {
                // The shared list is emptied and refilled from the cached full list, keeping sites
                // with isCustom false. A filtered list returned earlier changes along with it.
                cache.clear();
                for (int i = 0; i < items.size(); i++) {
                    QuickSite site = (QuickSite) items.get(i);
                    if (!site.isCustom)
                        cache.add(site);
                }
                items = cache;
            }
        }
        return items;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The colour, priority and other is_* columns get defaults here but are never written by
        // this class. Because the statement uses if not exists, it does nothing when the table is
        // already there.
        db.execSQL("CREATE TABLE if not exists " + tableName + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + "url" + " TEXT, " + "serial_number" + " TEXT, " + "title" + " TEXT, " + "title_color" + " INTEGER, " + "background_color" + " INTEGER, " + "foreground_color" + " INTEGER, " + "icon_url" + " TEXT, " + "type" + " TEXT, " + "priority" + " INTEGER " + "default 0" + ", " + "is_deleteable" + " INTEGER " + "default 1" + ", " + "is_editable" + " INTEGER " + "default 0" + ", " + "is_edited" + " INTEGER " + "default 0" + ", " + "is_preset" + " INTEGER " + "default 0" + ", " + "is_delete_flag" + " INTEGER " + "default 0" + ", " + "visit_count" + " INTEGER " + "default 0" + ", " + "bitmap" + " BLOB DEFAULT NULL" + " );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Since the CREATE uses if not exists, a downgrade keeps an existing table and its rows as
        // they are.
        onCreate(db);
    }

    /**
     * Unlike syncItems, this drops every row, flagged ones included, and inserts each item whose
     * url is not in ListConstants.firstList, whatever its isCustom. Returns the last insert's id,
     * 0 if none, or -1 after rollback.
     */
    public final long replaceAll(List items) {
        long i = 0L;
        SQLiteDatabase db = null;
        assertOnWorkerThread();
        clearValue();
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            db.delete(tableName, null, null);
            for (int j = 0; j < items.size(); j++) {
                QuickSite site = (QuickSite) items.get(j);
                if (!ListConstants.firstList.contains(site.url))
                    i = db.insert(tableName, null, toContentValues(site));
            }
            db.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            i = -1;
            return i;
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Returns the first row whose type equals the bound argument, or null when none matches or the
     * query fails. It clears the cached list although it only reads.
     */
    public final QuickSite findByType(String type) {
        QuickSite site = null;
        assertOnWorkerThread();
        clearValue();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String[] args = new String[1];
            args[0] = type;
            cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE type=?", args);
            if ((cursor != null) && (cursor.moveToFirst()))
                site = readItem(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closer.closeQuietly(cursor);
        }
        return site;
    }

    /**
     * Reads visit_count from the first matching row and writes that value plus one to every row
     * with the url, with the read and write in one transaction. Example: a stored 4 becomes 5.
     * Returns rows updated, 0 if the url is absent, or -1.
     */
    public final long incrementVisitCount(String url) {
        long i = 0L;
        assertOnWorkerThread();
        clearValue();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from " + tableName + " where url=" + quote(url), null);
            if ((cursor != null) && (cursor.moveToNext())) {
                long visits = cursor.getInt(cursor.getColumnIndex("visit_count"));
                String[] args = new String[1];
                args[0] = url;
                ContentValues values = new ContentValues();
                values.put("visit_count", Long.valueOf(visits + 1L));
                i = db.update(tableName, values, "url=?", args);
            }
            db.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            i = -1;
            return i;
        } finally {
            Closer.closeQuietly(cursor);
            if (db != null)
                db.endTransaction();
        }
    }
}
