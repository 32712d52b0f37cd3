/*
 * Run later, this copies each item's status and byte counts into a fresh ContentValues and passes
 * it, keyed by the item's id, to the manager's database update.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.ContentValues;

import java.util.List;

/**
 * Writes the status and progress of each DownloadItem of the list to its row.
 */
final class UpdateTasksRunnable implements Runnable {
    final DownloadManager manager;
    final List items;

    UpdateTasksRunnable(DownloadManager manager, List items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public final void run() {
        // An empty list writes nothing; every element must be a DownloadItem, or the cast throws.
        for (Object o : items) {
            DownloadItem item = (DownloadItem) o;
            // A new set of values per item changes only these three columns, and the rest of the
            // row is kept.
            ContentValues values = new ContentValues();
            values.put("status", Integer.valueOf(item.status));
            values.put("current_bytes", Long.valueOf(item.currentBytes));
            values.put("total_bytes", Long.valueOf(item.totalBytes));
            manager.database.update(item.id, values);
        }
    }
}
