/*
 * When run, resets one task's stored row: bytes to 0, total to -1, control to 0, status to 189,
 * and failure count and download time to 0. The result is reported through ResetCallback, with the
 * same values as DownloadManager.resetTask.
 */
package acr.browser.xbrowser.download_refactor;

import android.content.ContentValues;

final class ResetTaskRunnable implements Runnable {

    final DownloadManager manager;
    final long taskId;

    ResetTaskRunnable(DownloadManager downloadmanager, long l) {
        manager = downloadmanager;
        taskId = l;
    }

    @Override
    public final void run() {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("current_bytes", Integer.valueOf(0));
        contentvalues.put("total_bytes", Integer.valueOf(-1));
        contentvalues.put("control", Integer.valueOf(0));
        contentvalues.put("status", Integer.valueOf(189));
        contentvalues.put("numfailed", Integer.valueOf(0));
        contentvalues.put("download_time", Integer.valueOf(0));

        // Skipped while the manager's database is not set yet.
        if (manager.database != null)
            manager.database.updateAsync(taskId, contentvalues, new ResetCallback(manager));
    }
}
