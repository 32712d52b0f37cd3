/*
 * Restyles the FileActionDialog as its input text changes. Empty input shows the left label with
 * its string, puts back the hint and colors the extension text with R.color.a2. Non-empty input
 * stores the text in the shared one-element array, hides the label, recolors the extension with
 * R.color.v and clears the hint. Only onTextChanged does any work.
 */
package acr.browser.xbrowser.view;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class InputTextWatcher
    implements TextWatcher
{

    InputTextWatcher(FileActionDialog dialog, String[] text)
    {
        super();
        this.dialog = dialog;
        this.text = text;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence input, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence input, int start, int before, int count)
    {
        if(TextUtils.isEmpty(input))
        {
            dialog.firstDivider.setBackgroundColor(ContextCompat.getColor(dialog.context, R.color.a2));
            dialog.leftLabel.setVisibility(View.VISIBLE);
            dialog.leftLabel.setText(dialog.context.getResources().getText(R.string.e1));
            dialog.extensionText.setTextColor(dialog.context.getResources().getColor(R.color.a2));
            dialog.inputEditText.setHint(R.string.ba);
            return;
        }
        // Slot 0 of the array handed in by the creator always holds the last non-empty text;
        // clearing the field does not overwrite it.
        text[0] = input.toString();
        dialog.firstDivider.setBackgroundColor(ContextCompat.getColor(dialog.context, R.color.a2));
        // INVISIBLE, so the label keeps its space and the row does not shift.
        dialog.leftLabel.setVisibility(View.INVISIBLE);
        dialog.extensionText.setTextColor(dialog.context.getResources().getColor(R.color.v));
        if(dialog.inputEditText != null)
        {
            dialog.inputEditText.setHint(null);
        }
    }

    final FileActionDialog dialog;
    final String text[];
}
