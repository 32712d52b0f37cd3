/*
 * Action handler for the dialog from DownloadDialogs.showOpenOptions. Option 0 pauses the stored
 * download through DownloadController, and every other option is ignored, as is the flags array.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.view.ActionListener;

final class OpenOptionListener implements ActionListener {

    final DownloadInfo item;
    final DownloadDialogs dialogs;

    OpenOptionListener(DownloadDialogs downloaddialogs, DownloadInfo downloaditem) {
        dialogs = downloaddialogs;
        item = downloaditem;
    }

    public final void onAction(int i, boolean aflag[]) {
        if (i == 0) {
            DownloadController.getInstance().pauseDownload(item.id);
        }
    }
}
