/*
 * Dismiss listener for openFile's invalid-path dialog in FileOpener; dismissing the dialog does
 * nothing.
 */
package acr.browser.xbrowser.view;

import android.content.DialogInterface;

final class PathErrorDismissListener implements DialogInterface.OnDismissListener {
    PathErrorDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
