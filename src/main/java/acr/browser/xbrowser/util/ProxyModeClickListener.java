/*
 * Saves the index of the tapped row in the proxy list dialog directly as the proxy choice, so the
 * row order must match the choice numbers startProxy switches on.
 */
package acr.browser.xbrowser.util;

import android.content.DialogInterface;

final class ProxyModeClickListener implements DialogInterface.OnClickListener {
    final TorProxyController controller;

    ProxyModeClickListener(TorProxyController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.controller.settings.setProxyChoice(which);
    }
}
