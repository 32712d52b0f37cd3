/*
 * Click listener that switches a FileActionDialog from its summary to editing. It hides the
 * summary, shows the extension text and the input, fills the input with the base name of the
 * stored name and brings it to the front.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class ShowSearchClickListener implements View.OnClickListener {
    final String name;
    final FileActionDialog dialog;

    ShowSearchClickListener(FileActionDialog dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.summaryText.setVisibility(View.GONE);
        this.dialog.extensionText.setVisibility(View.VISIBLE);
        this.dialog.inputEditText.setText(FileActionDialog.getBaseName(this.name));
        this.dialog.inputEditText.setVisibility(View.VISIBLE);
        this.dialog.inputEditText.bringToFront();
        // When a dismiss is pending, the flag is cleared through clearPendingDismiss, the base
        // name is set again, and focus plus select-all let the first keystroke replace the whole
        // name.
        if (this.dialog.pendingDismiss) {
            FileActionDialog.clearPendingDismiss(this.dialog);
            this.dialog.inputEditText.setText(FileActionDialog.getBaseName(this.name));
            this.dialog.inputEditText.requestFocus();
            this.dialog.inputEditText.selectAll();
        }
        // Highlights the divider with R.color.a2, then toggles the soft keyboard.
        this.dialog.firstDivider.setBackgroundColor(ContextCompat.getColor(this.dialog.context, R.color.a2));
        ((InputMethodManager) this.dialog.inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
