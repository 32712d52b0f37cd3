/*
 * Applies a category change from DownloadController.onCategoryChanged by setting status on the
 * cached DownloadInfo in place; unknown ids are ignored and, unlike the other tasks, no observer
 * is notified.
 */
package acr.browser.xbrowser.download_refactor;

final class UpdateStatusTask implements Runnable {
    final long id;
    final int status;
    final DownloadController manager;

    UpdateStatusTask(DownloadController manager, long id, int status) {
        this.manager = manager;
        this.id = id;
        this.status = status;
    }

    @Override
    public final void run() {
        DownloadInfo downloadInfo = (DownloadInfo) this.manager.downloads.get(this.id);
        if (downloadInfo != null) {
            downloadInfo.status = this.status;
        }
    }
}
