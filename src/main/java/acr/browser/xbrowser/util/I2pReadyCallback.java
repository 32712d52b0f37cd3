package acr.browser.xbrowser.util;

import android.app.Activity;

final class I2pReadyCallback implements net.i2p.android.b.g {
    final Activity activity;
    final TorProxyController controller;

    I2pReadyCallback(TorProxyController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void a() {
        boolean torReady = true;
        TorProxyController.torReady = true;
        if (!TorProxyController.i2pRequested || this.controller.i2pManager.c()) {
            torReady = false;
        }
        if (torReady) {
            this.controller.i2pManager.b(this.activity);
        }
    }
}
