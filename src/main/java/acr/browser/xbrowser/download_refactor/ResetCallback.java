package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.db.TaskIdCallback;

/**
 * Once a row is reset to the start, its download runs again.
 */
final class ResetCallback implements TaskIdCallback {
    final DownloadManager manager;

    ResetCallback(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onInserted(long id) {
        DownloadManager.runTask(manager, id);
    }
}
