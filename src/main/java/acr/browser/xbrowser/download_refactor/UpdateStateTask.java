/*
 * Looks the download up in the controller's downloads map and writes the new fields before telling
 * the observers, so an observer that reads the DownloadInfo sees the new values. The observers are
 * told under the controller's lock while the listeners list is locked. Then, for status 8 and a
 * path whose category is "video", the stored badge count goes up by one.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download.DownloadOverlay;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;
import acr.browser.xbrowser.util.FileUtils;

import java.util.Iterator;

/**
 * Stores status in type and code in flags for a cached download. An unknown id is ignored,
 * and so is the badge update.
 */
final class UpdateStateTask implements Runnable {
    final int status;
    final DownloadController manager;
    final int code;
    final long id;

    UpdateStateTask(DownloadController manager, long id, int status, int code) {
        this.manager = manager;
        this.id = id;
        this.status = status;
        this.code = code;
    }

    @Override
    public final void run() {
        // The map holds DownloadInfo values keyed by id; a null here skips the observers as well
        // as the badge.
        DownloadInfo downloadInfo = (DownloadInfo) this.manager.downloads.get(this.id);
        if (downloadInfo != null) {
            downloadInfo.type = this.status;
            downloadInfo.flags = this.code;
            // Taking the controller's lock and then the list's lock keeps the list from changing
            // while it is iterated.
            synchronized (this.manager.lock) {
                this.manager.listeners.lock();
                try {
                    Iterator it = this.manager.listeners.iterator();
                    while (it.hasNext()) {
                        DownloadObserver downloadRepository =  (DownloadObserver) it.next();
                        // Null entries in the listeners list are skipped rather than called.
                        if (downloadRepository != null) {
                            downloadRepository.onStatusChanged(this.id, this.status, this.code);
                        }
                    }
                } finally {
                    // Being in finally, the unlock still happens when an observer throws.
                    this.manager.listeners.unlock();
                }
            }

            // Increase the badge count for video files
            if(status == 8) {
                // Only the category of the stored path decides this; other kinds of file leave the
                // badge count as it is.
                if(FileUtils.getCategoryFromName(downloadInfo.path).equals("video")) {
                    // Needs BrowserActivity.instance to hold a BrowserActivity, or the cast fails.
                    DownloadOverlay notis = DownloadOverlay.getInstance(((BrowserActivity)BrowserActivity.instance));
                    // For example, a stored count of 2 becomes 3.
                    int currentCount = notis.userPreferences.getBadgeCount();
                    notis.userPreferences.setBadgeCount(currentCount + 1);
                }
            }
        }

    }
}
