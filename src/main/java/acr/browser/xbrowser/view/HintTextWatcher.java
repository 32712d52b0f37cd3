/*
 * Watches an input of a FileActionDialog and styles the second divider and right label by whether
 * the text is empty. Empty text colours the divider R.color.at and shows R.string.e3 in the label.
 * Any other text colours it R.color.au and hides the label.
 */
package acr.browser.xbrowser.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class HintTextWatcher implements TextWatcher {
    final FileActionDialog dialog;

    HintTextWatcher(FileActionDialog dialog) {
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
        // Null and zero-length text both count as empty here.
        if (TextUtils.isEmpty(text)) {
            // Colours come from Resources.getColor with no theme, unlike ColorTextWatcher's
            // ContextCompat call.
            this.dialog.secondDivider.setBackgroundColor(this.dialog.context.getResources().getColor(R.color.at));
            this.dialog.rightLabel.setVisibility(View.VISIBLE);
            this.dialog.rightLabel.setText(this.dialog.context.getResources().getText(R.string.e3));
            return;
        }
        this.dialog.secondDivider.setBackgroundColor(this.dialog.context.getResources().getColor(R.color.au));
        // INVISIBLE keeps the label's space so the layout does not move.
        this.dialog.rightLabel.setVisibility(View.INVISIBLE);
    }
}
