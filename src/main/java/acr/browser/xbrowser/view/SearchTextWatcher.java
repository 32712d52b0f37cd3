/*
 * Watches an input of a FileActionDialog and keeps the left label visible. Empty text shows
 * R.string.e1; any other text shows the dialog's labels[4]. Unlike the other watchers, it never
 * changes a divider.
 */
package acr.browser.xbrowser.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class SearchTextWatcher implements TextWatcher {
    final FileActionDialog dialog;

    SearchTextWatcher(FileActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (TextUtils.isEmpty(text)) {
            this.dialog.leftLabel.setVisibility(View.VISIBLE);
            this.dialog.leftLabel.setText(this.dialog.context.getResources().getText(R.string.e1));
            return;
        }
        // labels must hold at least five entries, or this throws ArrayIndexOutOfBoundsException.
        this.dialog.leftLabel.setText(this.dialog.labels[4]);
        this.dialog.leftLabel.setVisibility(View.VISIBLE);
    }
}
