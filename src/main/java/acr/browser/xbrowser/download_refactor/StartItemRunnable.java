/*
 * Holds a manager, a task id and an item so that DownloadManager.queueDownload runs for them
 * later, on whichever thread runs this Runnable.
 */
package acr.browser.xbrowser.download_refactor;

final class StartItemRunnable implements Runnable {
    final DownloadManager manager;
    final long taskId;
    final DownloadItem item;

    StartItemRunnable(DownloadManager manager, long taskId, DownloadItem item) {
        this.manager = manager;
        this.taskId = taskId;
        this.item = item;
    }

    @Override
    public final void run() {
        DownloadManager.queueDownload(manager, taskId, item);
    }
}
