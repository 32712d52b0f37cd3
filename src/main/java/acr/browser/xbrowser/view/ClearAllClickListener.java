/*
 * Click listener bound to a FileActionDialog. When the dialog has an adapter, a click gathers both
 * input fields, the left and right labels and the two dividers into local arrays.
 */
package acr.browser.xbrowser.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class ClearAllClickListener implements View.OnClickListener {
    final FileActionDialog dialog;

    ClearAllClickListener(FileActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is gathered while the dialog's adapter is null.
        if (this.dialog.adapter != null) {
            EditText[] editTexts = {this.dialog.inputEditText, this.dialog.secondInputEditText};
            TextView[] labels = {this.dialog.leftLabel, this.dialog.rightLabel};
            View[] dividers = {this.dialog.firstDivider, this.dialog.secondDivider};
        }
    }
}
