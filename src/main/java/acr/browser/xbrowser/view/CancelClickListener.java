/*
 * Cancel tap handler for FileActionDialog: calls hideKeyboardAndDismiss, then, only if a listener
 * is set, reports action code 1 with the dialog's checked states.
 */
package acr.browser.xbrowser.view;

import android.view.View;

final class CancelClickListener
    implements android.view.View.OnClickListener
{

    CancelClickListener(FileActionDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        dialog.hideKeyboardAndDismiss();
        if(dialog.actionListener != null)
        {
            dialog.actionListener.onAction(1, dialog.checkedStates);
        }
    }

    final FileActionDialog dialog;
}
