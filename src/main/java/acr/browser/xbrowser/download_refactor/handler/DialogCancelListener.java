/*
 * Receives the cancel event of the Flash installer dialog built in
 * DownloadHandler.onDownloadStart; cancelling starts no download and changes no state.
 */
package acr.browser.xbrowser.download_refactor.handler;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DownloadHandler handler;

    DialogCancelListener(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
