/*
 * Applies a removal reported through DownloadController.onRemoved. It drops each listed id from
 * the cache, then forwards the same ids and deleteFile flag to every observer while holding the
 * controller lock and the listener lock.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;

import java.util.Iterator;

final class RemoveDownloadsTask implements Runnable {
    final boolean deleteFile;
    final DownloadController manager;
    final long[] ids;

    RemoveDownloadsTask(DownloadController manager, long[] ids, boolean deleteFile) {
        this.manager = manager;
        this.ids = ids;
        this.deleteFile = deleteFile;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.ids.length; i++) {
            // Ids that are not cached are skipped. Observers still get the whole array, with
            // unknown and duplicate ids included, and an empty array only triggers the
            // notification.
            if (this.manager.downloads.get(this.ids[i]) != null) {
                this.manager.downloads.remove(Long.valueOf(this.ids[i]));
            }
        }
        synchronized (this.manager.lock) {
            this.manager.listeners.lock();
            try {
                Iterator it = this.manager.listeners.iterator();
                while (it.hasNext()) {
                    DownloadObserver downloadRepository =  (DownloadObserver) it.next();
                    if (downloadRepository != null) {
                        downloadRepository.onRemoved(this.deleteFile, this.ids);
                    }
                }
            } finally {
                this.manager.listeners.unlock();
            }
        }
    }
}
