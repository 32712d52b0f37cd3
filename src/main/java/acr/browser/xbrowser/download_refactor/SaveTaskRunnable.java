/*
 * Puts the current time in the row's lastmod column through the manager's database, leaving the
 * other columns unchanged.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.ContentValues;

/**
 * Stores when a download finished: the date its row shows.
 */
final class SaveTaskRunnable implements Runnable {
    final DownloadManager manager;
    final DownloadItem item;

    SaveTaskRunnable(DownloadManager manager, DownloadItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public final void run() {
        ContentValues values = new ContentValues();
        // Milliseconds since the epoch, the same form Request.toContentValues stores at insert.
        values.put("lastmod", Long.valueOf(System.currentTimeMillis()));
        manager.database.update(item.id, values);
    }
}
