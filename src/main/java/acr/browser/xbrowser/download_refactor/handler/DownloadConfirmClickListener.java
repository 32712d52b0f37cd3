package acr.browser.xbrowser.download_refactor.handler;

import acr.browser.xbrowser.download_refactor.DownloadStarter;
import acr.browser.xbrowser.util.DownloadConstants;

import android.content.DialogInterface;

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
                // The handler's request (cookie, user agent, referer, MIME type) starts, with the
                // file name the confirm task worked out for this dialog.
                new DownloadStarter(task.context, task.request, task.url, task.mimeType, task.contentDisposition, fileSize, DownloadConstants.defaultMode, task.fileName).start();
                return;
            default:
                return;
        }
    }
}
