package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.network.MobileDataAllowList;
import acr.browser.xbrowser.view.ActionListener;

final class ResumeWarningListener implements ActionListener {

    final DownloadInfo item;
    final DownloadDialogs dialogs;

    ResumeWarningListener(DownloadDialogs downloaddialogs, DownloadInfo downloaditem) {
        dialogs = downloaddialogs;
        item = downloaditem;
    }

    /**
     * Only option 0 acts, and it is tracked before the branch. A non-resumable item goes to
     * resumeOrCancel, which repeats the check and, if the state is unchanged, shows the resume
     * dialog.
     */
    public final void onAction(int i, boolean aflag[]) {
        if (i == 0) {
            MobileDataAllowList.getInstance().recordDownload(item.url);
            if (!DownloadController.getInstance().isResumable(item.id))
                dialogs.resumeOrCancel(item);
            else
                DownloadController.getInstance().continueDownload(item.id);
        }
    }
}
