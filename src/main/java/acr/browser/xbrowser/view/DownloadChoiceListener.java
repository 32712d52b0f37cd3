/*
 * Dialog action handler bound to one download. Choosing the first button (choice 0) asks the
 * DownloadController singleton to restart that download by its id, and any other choice does
 * nothing.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadController;

final class DownloadChoiceListener implements ActionListener {
    final DownloadInfo download;

    DownloadChoiceListener(DownloadInfo download) {
        this.download = download;
    }

    @Override
    public final void onAction(int choice, boolean[] checked) {
        if (choice == 0)
            DownloadController.getInstance().restartDownload(download.id);
    }
}
