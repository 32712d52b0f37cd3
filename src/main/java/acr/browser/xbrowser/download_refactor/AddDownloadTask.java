/*
 * Runs on the ThreadHelper queue after DownloadController.onAdded. It puts the new download into
 * the controller's id-keyed cache, then tells every registered observer while holding both the
 * controller's lock monitor and the listener list's own lock.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;

import java.util.Iterator;

final class AddDownloadTask implements Runnable {
    final DownloadInfo download;
    final long id;
    final DownloadController manager;
    final boolean isNew;

    AddDownloadTask(DownloadController manager, long id, DownloadInfo downloadInfo, boolean isNew) {
        this.manager = manager;
        this.id = id;
        this.download = downloadInfo;
        this.isNew = isNew;
    }

    @Override
    public final void run() {
        // An id that is already cached is skipped entirely, so a duplicate add neither replaces
        // the cached info nor notifies any observer.
        if (!this.manager.downloads.containsKey(this.id)) {
            this.manager.downloads.put(this.id, this.download);
            synchronized (this.manager.lock) {
                this.manager.listeners.lock();
                try {
                    Iterator it = this.manager.listeners.iterator();
                    while (it.hasNext()) {
                        DownloadObserver downloadRepository =  (DownloadObserver) it.next();
                        if (downloadRepository != null) {
                            downloadRepository.onAdded(this.isNew, this.id, this.download);
                        }
                    }
                } finally {
                    this.manager.listeners.unlock();
                }
            }
        }
    }
}
