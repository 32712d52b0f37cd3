/*
 * Runs a DownloadStarter's checks on a background thread, then either opens a prompt or hands the
 * request to DownloadController. The path must be writable, there must be enough free space and
 * there must be a connection. After that, ConnectivityHub reporting not connected opens a
 * ConfirmPrompt, and the default dialog mode opens a FileNamePrompt with the size. Otherwise the
 * request gets a status and a unique file name in the chosen directory, and then it is started.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.download_refactor.network.MobileDataAllowList;
import acr.browser.xbrowser.download_refactor.network.ConnectivityHub;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.util.ToastUtils;
import acr.browser.xbrowser.view.BrowserController;

import android.text.format.Formatter;
import android.widget.Toast;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class StartDownloadTask implements Runnable {
    final DownloadStarter download;

    StartDownloadTask(DownloadStarter downloadStarter) {
        this.download = downloadStarter;
    }

    // Shows the message once more when the connection check fails
    private boolean hasConnection() {
        if (!download.checkStorage()) {
            ToastUtils.showToastRes(download.context, R.string.c2);
            return false;
        }
        return true;
    }

    @Override
    public final void run() {
        // && stops at the first failure, so a failed path check shows its dialog and the space and
        // connection checks are never made.
        if (download.validateFileName() && DownloadStarter.hasEnoughSpace(download.context, download.path, download.contentLength) && hasConnection()) {
            if (!ConnectivityHub.getInstance().isConnected()) {
                new ConfirmPrompt(download, download).show();
            } else if (download.sizeKnown) {
                // A length of zero or less shows the unknown-size string resource instead of a
                // formatted byte count. sizeText is static, so it is shared by every
                // DownloadStarter.
                if (this.download.contentLength <= 0) {
                    download.sizeText = BrowserController.getAppContext().getResources().getString(R.string.bo);
                } else {
                    download.sizeText = Formatter.formatFileSize(this.download.context, this.download.contentLength);
                }
                new FileNamePrompt(download, download.fileName, new String[]{download.sizeText}).show();
            } else if (!download.checkStorage()) {
                ToastUtils.showToastRes(download.context, R.string.c2);
            } else {
                if (download.cancelPrevious) {
                    download.request.cancelExisting();
                }
                if (download.replaceExisting) {
                    MobileDataAllowList.getInstance().recordDownload(download.url);
                }
                // replaceExisting selects status -1, otherwise status 6 is used; isResumable
                // treats -1 as never resumable.
                download.request.setStatus(download.replaceExisting ? -1 : 6);
                // The name is made unique within path before the destination is set, so the stored
                // name may differ from fileName.
                String uniqueName = FileNameGenerator.generateUniqueName(download.fileName, download.path);
                try {
                    download.request.setDestination(download.path, uniqueName);
                } catch (IllegalStateException e) {
                    Toast.makeText(download.context, "USB storage unavailable", Toast.LENGTH_SHORT).show();
                    return;
                }

                DownloadController.getInstance().startDownload(download.request);
            }
        }
    }
}
