/*
 * Lets cancelDownloads hand the removal of a batch of ids to a ThreadHelper task, so the caller
 * gets true before anything is removed.
 */
package acr.browser.xbrowser.download_refactor;

final class CancelDownloadsTask implements Runnable {
    final DownloadManager manager;
    final long[] ids;
    final boolean deleteFile;

    CancelDownloadsTask(DownloadManager manager, long[] ids, boolean deleteFile) {
        this.manager = manager;
        this.ids = ids;
        this.deleteFile = deleteFile;
    }

    @Override
    public final void run() {
        DownloadManager.removeTasks(manager, ids, deleteFile);
    }
}
