package acr.browser.xbrowser.download_refactor.callbacks;

public interface ItemStatusListener {
    /**
     * The status as DownloadItem sets it; DownloadObserver.onStatusChanged gets its category.
     */
    void onItemStatusChanged(long downloadId, int status);
}
