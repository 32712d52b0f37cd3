/*
 * Click listener that calls the given FileActionDialog's hideKeyboardAndDismiss on every click.
 */
package acr.browser.xbrowser.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final FileActionDialog dialog;

    DismissClickListener(FileActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.hideKeyboardAndDismiss();
    }
}
