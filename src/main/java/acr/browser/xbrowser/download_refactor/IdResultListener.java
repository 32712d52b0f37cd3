/*
 * Receives the id of a newly inserted download row and hands it to
 * DownloadManager.queueNewDownload, which builds and queues a fresh item.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.db.TaskIdCallback;

final class IdResultListener implements TaskIdCallback {
    final DownloadManager manager;

    IdResultListener(DownloadManager downloadmanager) {
        manager = downloadmanager;
    }

    @Override
    public final void onInserted(long l) {
        DownloadManager.logThreadId();
        DownloadManager.queueNewDownload(manager, l);
    }
}
