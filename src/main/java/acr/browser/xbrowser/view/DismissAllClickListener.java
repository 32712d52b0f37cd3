/*
 * Click listener that calls the given FileActionDialog's hideKeyboardAndDismiss on every click.
 */
package acr.browser.xbrowser.view;

import android.view.View;

final class DismissAllClickListener implements View.OnClickListener {
    final FileActionDialog dialog;

    DismissAllClickListener(FileActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.hideKeyboardAndDismiss();
    }
}
