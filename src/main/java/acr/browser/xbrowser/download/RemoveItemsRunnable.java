package acr.browser.xbrowser.download;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

final class RemoveItemsRunnable implements Runnable {

    final DownloadManagerView manager;
    final FileRequest item;

    RemoveItemsRunnable(final DownloadManagerView manager, final FileRequest item) {
        this.manager = manager;
        this.item = item;
    }

    /**
     * Maps the request's paths to ids and drops those downloads, leaving the files.
     */
    @Override public final void run() {
        manager.downloadManager.cancelDownloads(manager.adapter.getIdsForPaths(item.paths), false);
    }
}
