/*
 * Handles the yes/no dialog that offers a single proxy service. Yes saves choice 1 for Tor or 2
 * for I2P, following useTor, and starts the proxy on the given WebView. No saves choice 0, which
 * makes startProxy return without doing anything.
 */
package acr.browser.xbrowser.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import acr.browser.xbrowser.preference.AppPreferences;

final class ProxyDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final boolean useTor;
    final TorProxyController controller;
    final WebView webView;

    ProxyDialogListener(TorProxyController controller, boolean useTor, Activity activity,
            WebView webView) {
        this.controller = controller;
        this.useTor = useTor;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (button) {
            // Other buttons do nothing.
            case DialogInterface.BUTTON_POSITIVE:
                AppPreferences preferences = this.controller.settings;
                // Example: with useTor false the choice stays 2, so startProxy takes its I2P
                // branch on localhost port 4444.
                int choice = 2;
                if (this.useTor) {
                    choice = 1;
                }
                preferences.setProxyChoice(choice);
                this.controller.startProxy(this.activity, this.webView);
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                this.controller.settings.setProxyChoice(0);
                return;
            default:
                return;
        }
    }
}
