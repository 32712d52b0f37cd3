/*
 * Handles the dialog's submit tap. Blank input, empty after trimming, shows a toast and keeps the
 * dialog open. Otherwise it hides the keyboard and dismisses, hands the input, extension, label
 * and divider views to the dismiss listener, and reports action code 0 with the checked states,
 * each call made only when that listener is set.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.ToastUtils;

import android.text.TextUtils;
import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class SubmitClickListener
    implements android.view.View.OnClickListener
{

    SubmitClickListener(FileActionDialog filedialog)
    {
        super();
        dialog = filedialog;
    }

    public final void onClick(View view)
    {
        // A null input field skips the blank check, so submit goes ahead; input of three spaces
        // trims to empty and only the toast appears.
        if(dialog.inputEditText != null && TextUtils.isEmpty(dialog.inputEditText.getText().toString().trim()))
        {
            ToastUtils.showToastRes(dialog.context, R.string.b_);
        } else
        {
            dialog.hideKeyboardAndDismiss();
            if(dialog.dismissListener != null)
            {
                dialog.dismissListener.onSubmit(dialog.inputEditText, dialog.extensionText, dialog.leftLabel, dialog.firstDivider);
            }
            if(dialog.callback != null)
            {
                (new StringBuilder()).append(dialog.inputEditText.getText().toString().trim()).append(dialog.extensionText.getText().toString().trim());
            }
            if(dialog.actionListener != null)
            {
                dialog.actionListener.onAction(0, dialog.checkedStates);
                return;
            }
        }
    }

    final FileActionDialog dialog;
}
