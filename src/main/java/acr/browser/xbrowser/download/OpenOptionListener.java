package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadItem;
import acr.browser.xbrowser.download_refactor.DownloadManager2;
import acr.browser.xbrowser.view.ActionListener;

final class OpenOptionListener implements ActionListener {

    final DownloadItem item;
    final DownloadDialogs dialogs;

    OpenOptionListener(DownloadDialogs downloaddialogs, DownloadItem downloaditem) {
        dialogs = downloaddialogs;
        item = downloaditem;
    }

    /**
     * Only option 0 acts; every other index is ignored.
     */
    public final void onOptionSelected(int i, boolean aflag[]) {
        if (i == 0) {
            DownloadManager2.getInstance().pauseDownload(item.id);
        }
    }
}
