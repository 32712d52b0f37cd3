/*
 * Reacts to each connectivity broadcast by snapshotting the monitor's three flags, refreshing
 * them, and posting at most one message code that describes the before-and-after pair. Broadcasts
 * with other actions, or ones arriving while the monitor has no handler, change nothing.
 */
package acr.browser.xbrowser.download_refactor.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;

final class ConnectivityReceiver extends BroadcastReceiver {
    final ConnectivityMonitor monitor;

    ConnectivityReceiver(ConnectivityMonitor handler) {
        this.monitor = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (monitor.handler == null) {
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean wifiConnected = monitor.wifiConnected.get();
            boolean mobileConnected = monitor.mobileConnected.get();
            boolean ethernetConnected = monitor.ethernetConnected.get();

            // The snapshot above must be taken before this call, because it overwrites the old
            // values.
            monitor.refreshState();

            // Compares the previous state with the refreshed one and reports the transition
            if (monitor.wifiConnected.get() || monitor.mobileConnected.get()) {
                // Only a change from neither wifi nor mobile to at least one of them is reported:
                // 101 if ethernet had been up, 102 otherwise. Staying on wifi or mobile sends
                // nothing.
                if (!wifiConnected && !mobileConnected) {
                    if (ethernetConnected) {
                        Message.obtain(monitor.handler, 101).sendToTarget();
                    } else {
                        Message.obtain(monitor.handler, 102).sendToTarget();
                    }
                }
            } else if (monitor.ethernetConnected.get()) {
                // Ethernet is now the only link. 103 is posted when wifi or mobile was lost, 104
                // when ethernet is new, and nothing when ethernet alone stays up.
                if ((wifiConnected || mobileConnected)) {
                    Message.obtain(monitor.handler, 103).sendToTarget();
                } else if (!ethernetConnected) {
                    Message.obtain(monitor.handler, 104).sendToTarget();
                }
            } else {
                // With no link at all, 100 is posted on every such broadcast, even if nothing was
                // connected before.
                Message.obtain(monitor.handler, 100).sendToTarget();
            }
        }
    }
}
