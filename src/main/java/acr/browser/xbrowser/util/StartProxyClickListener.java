/*
 * Handles the positive button of the proxy list dialog. ProxyModeClickListener has already saved
 * the row index, and this starts the proxy on the stored WebView only when the settings report
 * that proxy use is on.
 */
package acr.browser.xbrowser.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

final class StartProxyClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final TorProxyController controller;
    final WebView webView;

    StartProxyClickListener(TorProxyController controller, Activity activity, WebView webView) {
        this.controller = controller;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.controller.settings.getUseProxy()) {
            this.controller.startProxy(this.activity, this.webView);
        }
    }
}
