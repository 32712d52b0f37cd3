/*
 * Holds one shared instance; init must come before any other call, because db is null until then.
 * insert and updateAsync call their callback directly on the caller's thread. updateStatus and
 * queryAll do the database work on the caller's thread and post a Reply to the handler, which
 * hands the result over on the handler's thread. The hint column holds the saved file's path and
 * title its file name.
 */
package acr.browser.xbrowser.download_refactor.db;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadItem;
import acr.browser.xbrowser.download_refactor.StatusCodes;
import acr.browser.xbrowser.download_refactor.callbacks.ItemStatusListener;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloads table: one row per download with its file, state and progress. Calls run on the
 * caller's thread; execute runs work in order on the database's own thread.
 */
public final class DownloadDatabase {
    /**
     * The CREATE statement in init spells this table name out, so the two must stay the same.
     */
    private static final String TABLE = "downloads";
    private static DownloadDatabase instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private SQLiteDatabase db;

    /**
     * Being synchronized stops two threads from each making an instance on the first call.
     */
    public static synchronized DownloadDatabase getInstance() {
        if (instance == null) {
            instance = new DownloadDatabase();
        }
        return instance;
    }

    public final void init(Context context) {
        db = context.openOrCreateDatabase("downloads.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS keeps the rows, and the existing schema, when init runs again. A row
        // inserted without these columns gets the defaults, for example total_bytes -1 while the
        // size is unknown.
        db.execSQL("CREATE TABLE IF NOT EXISTS downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " uri TEXT, hint TEXT, title TEXT, mimetype TEXT, headers TEXT,"
                + " status INTEGER DEFAULT 189, control INTEGER DEFAULT 0,"
                + " current_bytes INTEGER DEFAULT 0, total_bytes INTEGER DEFAULT -1,"
                + " numfailed INTEGER DEFAULT 0, download_time INTEGER DEFAULT 0,"
                + " viruscheck INTEGER DEFAULT -1, lastmod INTEGER DEFAULT 0,"
                + " allowed_network_types INTEGER DEFAULT -1)");
    }

    /**
     * The single-thread executor runs the runnables one at a time, in the order they were
     * submitted.
     */
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public final void insert(ContentValues values, TaskIdCallback callback) {
        // SQLiteDatabase.insert gives the new row id, or -1 on error; the callback gets that value
        // unchanged.
        callback.onInserted(db.insert(TABLE, null, values));
    }

    public final void update(long id, ContentValues values) {
        // The id is bound as a string argument; when no row has that id, nothing changes.
        db.update(TABLE, values, "_id = ?", new String[]{Long.toString(id)});
    }

    /**
     * Everything runs on the caller's thread: first the update, then the callback with the id it
     * was given, whether or not a row matched.
     */
    public final void updateAsync(long id, ContentValues values, TaskIdCallback callback) {
        update(id, values);
        callback.onInserted(id);
    }

    /**
     * Stores a new status and hands it to callback on handler's thread.
     */
    public final void updateStatus(long id, int status, ItemStatusListener callback, Handler handler) {
        // The status is written before the reply is posted, so by the time the listener runs, the
        // row already holds the new value.
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(status));
        update(id, values);
        Reply reply = new Reply();
        reply.statusCallback = callback;
        reply.id = id;
        reply.status = status;
        handler.post(reply);
    }

    public final void delete(long id) {
        db.delete(TABLE, "_id = ?", new String[]{Long.toString(id)});
    }

    /**
     * Moves the downloads saved at oldPath to newPath.
     */
    public final void updatePath(String oldPath, String newPath) {
        // Only rows whose hint equals oldPath exactly are changed. For example, newPath
        // "/sdcard/Download/b.mp4" gives the title "b.mp4".
        ContentValues values = new ContentValues();
        values.put("hint", newPath);
        values.put("title", new File(newPath).getName());
        db.update(TABLE, values, "hint = ?", new String[]{oldPath});
    }

    public final long[] queryIds() {
        // The rows are ordered by _id, so the ids come back in ascending order.
        Cursor cursor = db.query(TABLE, new String[]{"_id"}, null, null, null, null, "_id");
        try {
            // The array is sized from the row count and filled in cursor order; an empty table
            // gives an empty array.
            long[] ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getLong(0);
            }
            return ids;
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills item with its row; headers come back one "name: value" line each.
     */
    public final void loadItem(long id, DownloadItem item) {
        Cursor cursor = db.query(TABLE, null, "_id = ?", new String[]{Long.toString(id)}, null, null, null);
        try {
            // When there is no row, item is left untouched, and that includes its id.
            if (!cursor.moveToFirst()) {
                return;
            }
            item.id = id;
            item.url = string(cursor, "uri");
            item.hint = string(cursor, "hint");
            item.title = string(cursor, "title");
            // fileName starts out the same as the stored title.
            item.fileName = item.title;
            item.mimeType = string(cursor, "mimetype");
            // The columns are read as longs and narrowed to int where the item field is an int.
            item.status = (int) number(cursor, "status");
            item.control = (int) number(cursor, "control");
            item.currentBytes = number(cursor, "current_bytes");
            item.totalBytes = number(cursor, "total_bytes");
            item.failedCount = (int) number(cursor, "numfailed");
            item.lastModified = number(cursor, "lastmod");
            item.allowedNetworkTypes = (int) number(cursor, "allowed_network_types");
            // Clearing first means that loading the same item again does not duplicate its
            // headers.
            item.headers.clear();
            String headers = string(cursor, "headers");
            if (headers != null) {
                // Blank lines are dropped; for example, "A: 1\n\nB: 2" gives two headers.
                for (String line : headers.split("\n")) {
                    if (line.length() > 0) {
                        item.headers.add(line);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Every download, its status as the category StatusCodes gives (also in type) and the
     * category's code in flags; the list reaches callback on handler's thread.
     */
    public final void queryAll(ListCallback callback, Handler handler) {
        ArrayList list = new ArrayList();
        Cursor cursor = db.query(TABLE, null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                // The raw status is read once and used for both the category and the code.
                int status = (int) number(cursor, "status");
                info.id = number(cursor, "_id");
                info.url = string(cursor, "uri");
                info.path = string(cursor, "hint");
                info.fileName = string(cursor, "title");
                info.mimeType = string(cursor, "mimetype");
                info.status = StatusCodes.toStatusCategory(status);
                info.type = info.status;
                info.flags = StatusCodes.toErrorCode(status);
                // The viruscheck column (default -1) is carried over into errorCode.
                info.errorCode = (int) number(cursor, "viruscheck");
                info.downloadedBytes = number(cursor, "current_bytes");
                info.totalBytes = number(cursor, "total_bytes");
                // lastmod is taken as milliseconds since the epoch, so the default 0 gives the
                // epoch itself.
                info.date = new Date(number(cursor, "lastmod"));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        // The list is complete and the cursor is closed before the reply is posted.
        Reply reply = new Reply();
        reply.listCallback = callback;
        reply.list = list;
        handler.post(reply);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the cursor.
     */
    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Hands a result to its callback on the thread it is posted to.
     */
    private static final class Reply implements Runnable {
        /**
         * Only one of the two callbacks is set: listCallback for queryAll, statusCallback for
         * updateStatus.
         */
        ItemStatusListener statusCallback;
        ListCallback listCallback;
        ArrayList list;
        long id;
        int status;

        @Override
        public final void run() {
            // A set list callback takes precedence; otherwise the status callback must be set.
            if (listCallback != null) {
                listCallback.onResult(list);
            } else {
                statusCallback.onItemStatusChanged(id, status);
            }
        }
    }
}
