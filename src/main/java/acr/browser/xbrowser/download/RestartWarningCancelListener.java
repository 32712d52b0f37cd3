/*
 * Cancelling the dialog leaves the download as it stands, because no controller call is made and
 * nothing is queued.
 */
package acr.browser.xbrowser.download;

import android.content.DialogInterface;

/**
 * Cancel listener with an empty body.
 */
final class RestartWarningCancelListener implements DialogInterface.OnCancelListener {

    final DownloadDialogs dialogs;

    RestartWarningCancelListener(DownloadDialogs downloaddialogs) {
        dialogs = downloaddialogs;
    }

    public final void onCancel(DialogInterface dialoginterface) {
    }
}
