package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadItem;
import acr.browser.xbrowser.download_refactor.network.Analytics;
import acr.browser.xbrowser.view.ActionListener;

final class RemoveOptionListener implements ActionListener {

    final DownloadItem item;
    final DownloadDialogs dialogs;

    RemoveOptionListener(DownloadDialogs downloaddialogs, DownloadItem downloaditem) {
        dialogs = downloaddialogs;
        item = downloaditem;
    }

    /**
     * Option 0 logs the URL and opens a second dialog. The change itself happens in that dialog's
     * ConfirmDeleteListener.
     */
    public final void onOptionSelected(int i, boolean aflag[]) {
        if (i == 0) {
            Analytics.getInstance().trackDownload(item.url);
            dialogs.showRemoveDialog(item);
        }
    }
}
