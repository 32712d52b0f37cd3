package acr.browser.xbrowser.download_refactor.callbacks;

public interface ChunkProgressListener {
    /**
     * bytes is an int, so a single report never exceeds Integer.MAX_VALUE bytes.
     */
    void onBytesWritten(long downloadId, int bytes);
}
