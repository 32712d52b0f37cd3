/*
 * Dismissing this dialog by cancel queues no work, so the paused download keeps its current state.
 */
package acr.browser.xbrowser.download;

import android.content.DialogInterface;

/**
 * Cancel listener with an empty body.
 */
final class ResumeWarningCancelListener implements DialogInterface.OnCancelListener {

    final DownloadDialogs dialogs;

    ResumeWarningCancelListener(DownloadDialogs downloaddialogs) {
        dialogs = downloaddialogs;
    }

    public final void onCancel(DialogInterface dialoginterface) {
    }
}
