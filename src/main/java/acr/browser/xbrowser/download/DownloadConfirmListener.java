package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadStarter;
import acr.browser.xbrowser.download_refactor.Request;
import acr.browser.xbrowser.util.DownloadConstants;

import android.content.DialogInterface;
import android.net.Uri;

/**
 * Confirm-dialog click handler that starts a download on the positive button. It builds a Request
 * from the owner's URL and passes that request, the MIME type, content disposition, length and the
 * file name stored on the DownloadStarter to a download_refactor DownloadStarter.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final StoragePermissionCallback owner;
    final long contentLength;

    DownloadConfirmListener(StoragePermissionCallback storagepermissioncallback, long l) {
        owner = storagepermissioncallback;
        contentLength = l;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            default:
                return;

            // -1 is DialogInterface.BUTTON_POSITIVE. The negative button (-2) falls to default and
            // just returns.
            case -1:
                Request request;
                try {
                    request = new Request(Uri.parse(owner.url));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                DownloadStarter downloadStarter = new DownloadStarter(owner.starter.activity, request, owner.url,
                        owner.mimeType, owner.contentDisposition, contentLength, DownloadConstants.defaultMode,
                        owner.starter.fileName);
                downloadStarter.start();
                return;
        }
    }
}
