package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.network.MobileDataAllowList;
import acr.browser.xbrowser.view.ActionListener;

final class RestartWarningListener implements ActionListener {

    final DownloadInfo item;
    final DownloadDialogs dialogs;

    RestartWarningListener(DownloadDialogs downloaddialogs, DownloadInfo downloaditem) {
        dialogs = downloaddialogs;
        item = downloaditem;
    }

    /**
     * Option 0 logs the URL and opens a second dialog. The change itself happens in that dialog's
     * RestartOptionListener.
     */
    public final void onAction(int i, boolean aflag[]) {
        if (i == 0) {
            MobileDataAllowList.getInstance().recordDownload(item.url);
            dialogs.restart(item);
        }
    }
}
