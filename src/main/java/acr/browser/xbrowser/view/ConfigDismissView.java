/*
 * A plain view used only to hear configuration changes; it dismisses the FileActionDialog once the
 * orientation no longer matches the dialog's stored orientation.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

final class ConfigDismissView extends View
{

    ConfigDismissView(FileActionDialog dialog, Context context)
    {
        super(context);
        this.dialog = dialog;
    }

    protected final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Changes that keep the same orientation are ignored.
        if(configuration.orientation != dialog.orientation)
        {
            dialog.dismiss();
        }
    }

    final FileActionDialog dialog;
}
