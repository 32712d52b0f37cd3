/*
 * Click listener bound to a FileActionDialog. When the dialog has an adapter, a click gathers the
 * name field, the left label and the first divider into one-element arrays.
 */
package acr.browser.xbrowser.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class ClearClickListener implements View.OnClickListener {
    final FileActionDialog dialog;

    ClearClickListener(FileActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.adapter != null) {
            EditText[] editTexts = {this.dialog.nameEditText};
            TextView[] labels = {this.dialog.leftLabel};
            View[] dividers = {this.dialog.firstDivider};
        }
    }
}
