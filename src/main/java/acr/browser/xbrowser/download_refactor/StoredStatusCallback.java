package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.callbacks.ItemStatusListener;

/**
 * Gets each stored status change on queue 3 and passes it on as its category (the DownloadInfo
 * status and type) and code (flags). A download waiting to retry brings the timeout.
 */
final class StoredStatusCallback implements ItemStatusListener {
    final DownloadManager manager;

    StoredStatusCallback(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onItemStatusChanged(long id, int status) {
        int category = StatusCodes.toStatusCategory(status);
        manager.onCategoryChanged(id, category);
        manager.onStatusChanged(id, category, StatusCodes.toErrorCode(status));
        if (status == DownloadContract.STATUS_WAITING_TO_RETRY) {
            manager.scheduleTimeout(manager.delayMs);
        }
    }
}
