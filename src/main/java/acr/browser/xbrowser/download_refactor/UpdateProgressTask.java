/*
 * Applies one progress report. It writes the byte counts into the cached DownloadInfo, then
 * forwards the id, counts and speed to every observer under the controller lock and the listener
 * lock; speed is never stored in the cache.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;

import java.util.Iterator;

final class UpdateProgressTask implements Runnable {
    final long downloadedBytes;
    final long speed;
    final long totalBytes;
    final long id;
    final DownloadController manager;

    UpdateProgressTask(DownloadController manager, long id, long downloadedBytes, long totalBytes, long speed) {
        this.manager = manager;

        this.id = id;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.speed = speed;
    }

    @Override
    public final void run() {
        DownloadInfo downloadInfo = (DownloadInfo) this.manager.downloads.get(this.id);
        // Ids missing from the cache are ignored entirely, so no observer hears about them.
        if (downloadInfo != null) {

            // The shared object is changed in place without a put, so anyone already holding it
            // from getDownloadInfo sees the new counts.
            downloadInfo.downloadedBytes = this.downloadedBytes;
            downloadInfo.totalBytes = this.totalBytes;


            synchronized (this.manager.lock) {
                this.manager.listeners.lock();
                try {
                    Iterator it = this.manager.listeners.iterator();
                    while (it.hasNext()) {

                        DownloadObserver downloadRepository =  (DownloadObserver) it.next();
                        if (downloadRepository != null) {
                            downloadRepository.onProgress(this.id, this.downloadedBytes, this.totalBytes, this.speed);
                        }
                    }
                } finally {
                    this.manager.listeners.unlock();
                }
            }
        }
    }
}
