package acr.browser.xbrowser.download_refactor.callbacks;

/**
 * Lets one object take both the status categories and the observer calls.
 */
public interface DownloadCallbacks extends StatusCategoryListener, DownloadObserver {
}
