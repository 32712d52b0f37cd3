/*
 * Dismiss listener for a download's invalid-path dialog in FileOpener; dismissing the dialog does
 * nothing.
 */
package acr.browser.xbrowser.view;

import android.content.DialogInterface;

final class DownloadErrorDismissListener implements DialogInterface.OnDismissListener {
    DownloadErrorDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
