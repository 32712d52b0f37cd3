package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download.DownloadOverlay;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;
import acr.browser.xbrowser.util.FileUtils;

import java.util.Iterator;

/**
 * Stores mediaType in type and quality in flags for a cached download. An unknown id is ignored,
 * and so is the badge update.
 */
final class UpdateMediaInfoTask implements Runnable {
    final int mediaType;
    final DownloadController manager;
    final int quality;
    final long id;

    UpdateMediaInfoTask(DownloadController manager, long id, int mediaType, int quality) {
        this.manager = manager;
        this.id = id;
        this.mediaType = mediaType;
        this.quality = quality;
    }

    @Override
    public final void run() {
        DownloadInfo downloadInfo = (DownloadInfo) this.manager.downloads.get(this.id);
        if (downloadInfo != null) {
            downloadInfo.type = this.mediaType;
            downloadInfo.flags = this.quality;
            synchronized (this.manager.lock) {
                this.manager.listeners.lock();
                try {
                    Iterator it = this.manager.listeners.iterator();
                    while (it.hasNext()) {
                        DownloadObserver downloadRepository =  (DownloadObserver) it.next();
                        if (downloadRepository != null) {
                            downloadRepository.onStatusChanged(this.id, this.mediaType, this.quality);
                        }
                    }
                } finally {
                    this.manager.listeners.unlock();
                }
            }

            // Increase the badge count for video files
            if(mediaType == 8) {
                if(FileUtils.getCategoryFromName(downloadInfo.path).equals("video")) {
                    // Needs BrowserActivity.instance to hold a BrowserActivity, or the cast fails.
                    DownloadOverlay notis = DownloadOverlay.getInstance(((BrowserActivity)BrowserActivity.instance));
                    int currentCount = notis.userPreferences.getBadgeCount();
                    notis.userPreferences.setBadgeCount(currentCount + 1);
                }
            }
        }

    }
}
