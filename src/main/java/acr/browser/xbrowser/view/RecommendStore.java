/*
 * SQLite table of recommended sites, with the last non-empty load kept through SqliteDao's value.
 * saveAll replaces the whole table in one transaction and clears that value. loadAll returns the
 * kept value when set; otherwise it reads every row, skips addresses in ListConstants.firstList
 * and keeps a non-empty result. Both methods assert they run on the worker thread, which
 * RecommendRepository's tasks supply.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.Closer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import acr.browser.xbrowser.util.HistoryItem;
import acr.browser.xbrowser.util.ListConstants;

import java.util.ArrayList;
import java.util.List;

public final class RecommendStore extends SqliteDao {
    public String tableName = "recommend";
    public String idColumn = "_id";
    public String nameColumn = "name";
    public String addressColumn = "address";
    public String picColumn = "pic";
    public String createTableSql;

    public RecommendStore() {
        // Produces CREATE TABLE if not exists recommend (_id INTEGER PRIMARY KEY AUTOINCREMENT,
        // name TEXT, address TEXT, pic TEXT);
        this.createTableSql = String.format("CREATE TABLE if not exists %s (%s %s, %s %s, %s %s, %s %s);", new Object[]{this.tableName, this.idColumn, "INTEGER PRIMARY KEY AUTOINCREMENT", this.nameColumn, "TEXT", this.addressColumn, "TEXT", this.picColumn, "TEXT"});
    }

    public final long saveAll(List list) {
        assertOnWorkerThread();
        // Clearing the kept value first makes the next loadAll reread the table, even if this
        // write fails.
        this.clearValue();
        // The result is the row id of the last insert, 0 when nothing was inserted, or -1 after an
        // exception.
        long rowId = 0;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.beginTransaction();
            // The delete sits inside the transaction, so a failure before setTransactionSuccessful
            // rolls back to the previous rows.
            db.delete(this.tableName, null, null);
            // A null list throws here and is reported as -1.
            int j = list.size();
            for (int i = 0; i < j; i++) {
                HistoryItem item = (HistoryItem) list.get(i);
                // The same firstList filter as in loading keeps those addresses out of the table.
                if (!ListConstants.firstList.contains(item.url)) {
                    ContentValues values = new ContentValues();
                    values.put(this.nameColumn, item.title);
                    values.put(this.addressColumn, item.url);
                    values.put(this.picColumn, item.summary);
                    rowId = db.insert(this.tableName, null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            rowId = -1;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return rowId;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(this.createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int from, int to) {
        // Upgrades and downgrades only rerun the if-not-exists create, so an existing table and
        // its rows stay as they are.
        this.onCreate(db);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int from, int to) {
        this.onCreate(db);
    }

    public final List loadAll() {
        Cursor cursor = null;
        List items = null;

        assertOnWorkerThread();
        if (this.isSet()) {
            // Callers get the kept list object itself, and UpdateAdapterTask later rewrites the
            // added flag on its items.
            items = (List) super.getValue();
        } else {
            try {
                cursor = this.getReadableDatabase().rawQuery("select * from " + this.tableName, null);
                // items stays null when no cursor is returned or the query throws.
                if (cursor != null) {
                    List loaded = new ArrayList();
                    // rows read before a failure are still returned
                    items = loaded;
                    while (cursor.moveToNext()) {
                        String url = cursor.getString(cursor.getColumnIndex(this.addressColumn));
                        if (!ListConstants.firstList.contains(url)) {
                            String name = cursor.getString(cursor.getColumnIndex(this.nameColumn));
                            String picUrl = cursor.getString(cursor.getColumnIndex(this.picColumn));

                            HistoryItem item = new HistoryItem();
                            item.summary = picUrl;
                            item.title = name;
                            item.url = url;
                            loaded.add(item);
                        }
                    }

                    // An empty result is returned but not kept, so the next call queries again.
                    if (!loaded.isEmpty()) {
                        this.setValue((Object) loaded);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether the loop finished or threw.
                Closer.closeQuietly(cursor);
            }
        }

        return items;
    }
}
