package acr.browser.xbrowser.download_refactor.callbacks;

public interface ChunkCompletionListener {
    /**
     * segmentIndex is an int, matching DownloadObserver.onStatusChanged.
     */
    void onChunkDone(long downloadId, int segmentIndex);
}
