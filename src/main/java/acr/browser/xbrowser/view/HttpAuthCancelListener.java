package acr.browser.xbrowser.view;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

/**
 * The listener that cancels the HTTP auth dialog.
 */
final class HttpAuthCancelListener implements DialogInterface.OnClickListener {

    final HttpAuthHandler authHandler;

    /**
     * The default constructor for an httpAuth cancel listener.
     */
    HttpAuthCancelListener(HttpAuthHandler handler) {
        authHandler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The request is answered without credentials; each HttpAuthHandler should get exactly one
        // proceed or cancel.
        authHandler.cancel();
    }

}
