/*
 * Runs on the main thread after a status change, rebinding one row's details from a DownloadInfo
 * and ticking its checkbox when the id is in the adapter's selectedIds.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;

final class ItemBindRunnable implements Runnable {
    final AdapterDownloadListener listener;
    final DownloadListItemView itemView;
    final DownloadInfo downloadInfo;

    ItemBindRunnable(AdapterDownloadListener listener, DownloadListItemView itemView, DownloadInfo downloadInfo) {
        this.listener = listener;
        this.itemView = itemView;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public final void run() {
        listener.adapter.itemHelper.bindItemDetails(itemView, downloadInfo);
        listener.adapter.itemHelper.updateCheckBox(itemView, listener.adapter.selectedIds.contains(downloadInfo.id));
    }
}
