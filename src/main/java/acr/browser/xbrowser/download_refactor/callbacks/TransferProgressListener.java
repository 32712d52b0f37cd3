package acr.browser.xbrowser.download_refactor.callbacks;

public interface TransferProgressListener {
    /**
     * Bytes downloaded, the total (-1 when unknown) and the speed in bytes per second.
     */
    void onTransferProgress(long downloadId, long downloadedBytes, long totalBytes, long speed);
}
