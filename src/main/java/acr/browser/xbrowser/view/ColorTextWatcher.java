/*
 * Watches an input of a FileActionDialog and styles the first divider and left label by whether
 * the text is empty. Empty text colours the divider R.color.at and shows R.string.e1 in the label.
 * Any other text colours it R.color.au and hides the label.
 */
package acr.browser.xbrowser.view;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class ColorTextWatcher implements TextWatcher {
    final FileActionDialog dialog;

    ColorTextWatcher(FileActionDialog dialog) {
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
        // TextUtils.isEmpty treats null and zero-length text alike, so both take this branch.
        if (TextUtils.isEmpty(text)) {
            this.dialog.firstDivider.setBackgroundColor(ContextCompat.getColor(this.dialog.context, R.color.at));
            this.dialog.leftLabel.setVisibility(View.VISIBLE);
            this.dialog.leftLabel.setText(this.dialog.context.getResources().getText(R.string.e1));
            return;
        }
        this.dialog.firstDivider.setBackgroundColor(ContextCompat.getColor(this.dialog.context, R.color.au));
        // INVISIBLE keeps the label's layout space, so surrounding views keep their positions when
        // it reappears.
        this.dialog.leftLabel.setVisibility(View.INVISIBLE);
    }
}
