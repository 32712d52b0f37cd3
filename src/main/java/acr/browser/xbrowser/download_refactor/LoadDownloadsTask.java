/*
 * Runs after DownloadController.onLoaded and rebuilds the controller's cache from a freshly loaded
 * list. Entries whose file exists on disk are kept. The rest are sent to cancelDownloads with
 * deleteFile false. The list is then passed to every observer under both the controller lock and
 * the listener lock.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class LoadDownloadsTask implements Runnable {
    final ArrayList downloads;
    final DownloadController manager;

    LoadDownloadsTask(DownloadController manager, ArrayList arrayList) {
        this.manager = manager;
        this.downloads = arrayList;
    }

    @Override
    public final void run() {
        // The cache is cleared first, so ids missing from the new list disappear even when the
        // list is null or empty. Observers are still notified in those cases.
        this.manager.downloads.clear();
        if (this.downloads != null && this.downloads.size() != 0) {
            Iterator it = this.downloads.iterator();
            while (it.hasNext()) {
                DownloadInfo downloadInfo = (DownloadInfo) it.next();
                if (new File(downloadInfo.path).exists()) {
                    this.manager.downloads.put(downloadInfo.id, downloadInfo);
                } else {
                    // The cancel is only queued, so the manager may still hold this download after
                    // the cache has dropped it.
                    this.manager.cancelDownloads(new long[]{downloadInfo.id}, false);
                }
            }
        }
        synchronized (this.manager.lock) {
            this.manager.listeners.lock();
            try {
                Iterator listenerIterator = this.manager.listeners.iterator();
                while (listenerIterator.hasNext()) {
                    DownloadObserver downloadRepository =  (DownloadObserver) listenerIterator.next();
                    if (downloadRepository != null) {
                        // Observers receive the original list, including entries just left out of
                        // the cache because their file is missing.
                        downloadRepository.onLoaded(this.downloads);
                    }
                }
            } finally {
                this.manager.listeners.unlock();
            }
        }
    }
}
