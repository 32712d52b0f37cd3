package acr.browser.xbrowser.download_refactor.callbacks;

/**
 * Lets one object serve both progress reports and storage calls.
 */
public interface DownloadCallbacks extends ChunkProgressListener, DownloadObserver {
}
