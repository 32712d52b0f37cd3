/*
 * Tracks whether the wifi, mobile and ethernet links are up, and keeps the type name, subtype name
 * and summary of the preferred active one. start reads the state once, then registers a
 * ConnectivityReceiver for connectivity broadcasts. That receiver calls refreshState and compares
 * the flags before and after the call. The flags are AtomicBooleans read across threads, while the
 * three strings are written together under lock.
 */
package acr.browser.xbrowser.download_refactor.network;

import acr.browser.xbrowser.util.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

final class ConnectivityMonitor {
    private Context context;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Package-visible so ConnectivityReceiver can post transition codes to it.
     */
    Handler handler;

    private String typeName;
    private String subtypeName;
    private String summary;
    private Object lock;

    /**
     * Package-visible so the receiver can snapshot them before calling refreshState.
     */
    AtomicBoolean wifiConnected;
    AtomicBoolean mobileConnected;
    AtomicBoolean ethernetConnected;

    public ConnectivityMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        lock = new Object();
        wifiConnected = new AtomicBoolean(false);
        mobileConnected = new AtomicBoolean(false);
        ethernetConnected = new AtomicBoolean(false);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * A null info, or an empty value from it, stores an empty string, so after any call none of
     * the three fields is null.
     */
    private void updateNetworkInfo(NetworkInfo networkInfo) {
        String typeName = null;
        String subtypeName = null;
        String summary = null;
        if (networkInfo != null) {
            typeName = networkInfo.getTypeName();
            subtypeName = networkInfo.getSubtypeName();
            summary = NetworkUtils.getTypeSummary(networkInfo.getType(), networkInfo.getSubtype());
        }
        synchronized (lock) {
            this.typeName = TextUtils.isEmpty(typeName) ? "" : typeName;
            this.subtypeName = TextUtils.isEmpty(subtypeName) ? "" : subtypeName;
            this.summary = TextUtils.isEmpty(summary) ? "" : summary;
        }
    }

    /**
     * With no context, every flag resets to false and every string to empty. Otherwise each link
     * is queried and set separately.
     */
    final void refreshState() {
        if (context == null) {
            wifiConnected.set(false);
            mobileConnected.set(false);
            ethernetConnected.set(false);
            synchronized (lock) {
                typeName = "";
                subtypeName = "";
                summary = "";
            }
        } else {
            NetworkInfo wifiInfo = NetworkUtils.getWifiNetworkInfo(context);
            wifiConnected.set(NetworkUtils.isConnected(wifiInfo));

            NetworkInfo mobileInfo = NetworkUtils.getMobileNetworkInfo(context);
            mobileConnected.set(NetworkUtils.isConnected(mobileInfo));

            NetworkInfo ethernetInfo = NetworkUtils.getEthernetNetworkInfo(context);
            ethernetConnected.set(NetworkUtils.isConnected(ethernetInfo));

            // Wifi is preferred over mobile, and mobile over ethernet, when choosing whose details
            // to keep. For example, with wifi and ethernet both up, the wifi names are stored.
            if (wifiConnected.get()) {
                updateNetworkInfo(wifiInfo);
            } else if (mobileConnected.get()) {
                updateNetworkInfo(mobileInfo);
            } else if (ethernetConnected.get()) {
                updateNetworkInfo(ethernetInfo);
            } else {
                updateNetworkInfo(null);
            }
            synchronized (lock) {}
        }
    }

    public final boolean isConnected() {
        // Ethernet alone does not count here; isConnectedViaOther reports that case.
        return wifiConnected.get() || mobileConnected.get();
    }

    public final boolean isConnectedViaOther() {
        // True only when ethernet is up and neither wifi nor mobile is.
        return !wifiConnected.get() && !mobileConnected.get() && ethernetConnected.get();
    }

    /**
     * refreshState runs first so the receiver's first comparison starts from the real state rather
     * than the initial false flags.
     */
    public final void start() {
        refreshState();
        receiver = new ConnectivityReceiver(this);
        context.registerReceiver(receiver, intentFilter);
    }
}
