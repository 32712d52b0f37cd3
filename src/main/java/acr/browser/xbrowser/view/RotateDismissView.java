/*
 * View tied to a FileActionDialog that dismisses the dialog when a configuration change brings an
 * orientation different from the dialog's stored one.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

final class RotateDismissView extends View {
    final FileActionDialog dialog;

    RotateDismissView(FileActionDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        // The super call runs first so the view's own configuration handling still takes place.
        super.onConfigurationChanged(configuration);
        if (configuration.orientation != this.dialog.orientation) {
            this.dialog.dismiss();
        }
    }
}
