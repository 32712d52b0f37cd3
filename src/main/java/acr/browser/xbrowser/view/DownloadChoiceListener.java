package acr.browser.xbrowser.view;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadManager2;

/**
 * Keeps the download so that choice 0 resumes it by id. Every other choice does nothing.
 */
final class DownloadChoiceListener implements ActionListener {
    final DownloadInfo download;

    DownloadChoiceListener(DownloadInfo download) {
        this.download = download;
    }

    @Override
    public final void onAction(int choice, boolean[] checked) {
        if (choice == 0)
            DownloadManager2.getInstance().restartDownload(download.id);
    }
}
