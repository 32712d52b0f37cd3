/*
 * A view with no drawing role that watches configuration changes and dismisses its
 * FileActionDialog when the orientation differs from the one the dialog recorded.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

final class ConfigDismissOnlyView extends View
{

    ConfigDismissOnlyView(FileActionDialog dialog, Context context)
    {
        super(context);
        this.dialog = dialog;
    }

    protected final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Any other configuration change, such as a locale switch, leaves the dialog open.
        if(configuration.orientation != dialog.orientation)
        {
            dialog.dismiss();
        }
    }

    final FileActionDialog dialog;
}
