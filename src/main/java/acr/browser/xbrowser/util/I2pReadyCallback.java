/*
 * Runs when the I2P helper finishes binding. It records the binding in TorProxyController's shared
 * flag, then asks the helper to start the router with the stored activity, but only if a start was
 * already requested and the router is not yet running.
 */
package acr.browser.xbrowser.util;

import android.app.Activity;

import net.i2p.android.ui.I2PAndroidHelper;

final class I2pReadyCallback implements I2PAndroidHelper.Callback {
    final Activity activity;
    final TorProxyController controller;

    I2pReadyCallback(TorProxyController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onI2PAndroidBound() {
        boolean requestStart = true;
        TorProxyController.i2pBound = true;
        if (!TorProxyController.i2pRequested || this.controller.i2pManager.isI2PAndroidRunning()) {
            requestStart = false;
        }
        if (requestStart) {
            this.controller.i2pManager.requestI2PAndroidStart(this.activity);
        }
    }
}
