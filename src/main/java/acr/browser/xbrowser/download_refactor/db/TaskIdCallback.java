package acr.browser.xbrowser.download_refactor.db;

/**
 * Gets the id of the row a DownloadDatabase call wrote.
 */
public interface TaskIdCallback {
    void onInserted(long id);
}
