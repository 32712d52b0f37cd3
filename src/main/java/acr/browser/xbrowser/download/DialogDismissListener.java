/*
 * Dismiss callback that holds a DownloadManagerView reference; dismissing a dialog through it
 * leaves the manager's state unchanged.
 */
package acr.browser.xbrowser.download;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final DownloadManagerView manager;

    DialogDismissListener(final DownloadManagerView manager) {
        this.manager = manager;
    }

    @Override public final void onDismiss(DialogInterface dialogInterface) { }
}
