package acr.browser.xbrowser.download_refactor.handler;

import acr.browser.xbrowser.download_refactor.DownloadStarter;
import acr.browser.xbrowser.download_refactor.Request;
import acr.browser.xbrowser.util.DownloadConstants;

import android.content.DialogInterface;
import android.net.Uri;

final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
    final DownloadConfirmTask task;
    /**
     * -1 when the size is unknown or could not be parsed from the dialog text.
     */
    final long fileSize;

    DownloadConfirmClickListener(DownloadConfirmTask task, long fileSize) {
        this.task = task;
        this.fileSize = fileSize;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // -1 is DialogInterface.BUTTON_POSITIVE; every other button does nothing.
            case -1:
                // A new Request is built from the stored URL, together with the file name the
                // confirm task saved on the handler.
                new DownloadStarter(task.context, new Request(Uri.parse(task.url)), task.url, task.mimeType, task.contentDisposition, fileSize, DownloadConstants.defaultMode, task.handler.fileName).start();
                return;
            default:
                return;
        }
    }
}
