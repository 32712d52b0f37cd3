/*
 * A view that hears configuration changes and, on an orientation different from the dialog's
 * stored one, dismisses the FileActionDialog and tells its action listener.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

final class ConfigNotifyView extends View
{

    ConfigNotifyView(FileActionDialog dialog, Context context)
    {
        super(context);
        this.dialog = dialog;
    }

    protected final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        if(configuration.orientation != dialog.orientation)
        {
            dialog.dismiss();
            // The dialog is dismissed before the listener gets code 6, and the listener is told
            // only when one is set.
            if(dialog.actionListener != null)
            {
                dialog.actionListener.onAction(6, dialog.checkedStates);
            }
        }
    }

    final FileActionDialog dialog;
}
