/*
 * Fans connectivity changes out to any number of registered listeners and answers connection
 * queries. start builds a ConnectivityMonitor whose receiver posts to a ConnectivityHandler on the
 * caller's Looper. That handler calls back into this hub, which repeats each callback to every
 * non-null listener in its SafeIterationList. Until start runs there is no monitor, so both
 * queries return false. getInstance lazily creates one shared hub, although the public constructor
 * still allows separate ones.
 */
package acr.browser.xbrowser.download_refactor.network;

import acr.browser.xbrowser.util.SafeIterationList;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;

public final class ConnectivityHub implements ConnectivityListener {
    private ConnectivityMonitor monitor;
    private SafeIterationList listeners;
    private static ConnectivityHub instance;

    public ConnectivityHub() {
        this.listeners = new SafeIterationList();
    }

    public static ConnectivityHub getInstance() {
        if (instance == null) {
            instance = new ConnectivityHub();
        }
        return instance;
    }

    /**
     * Null listeners are ignored. Registering works before or after start, because each callback
     * walks the list at the moment it is called.
     */
    public final void register(ConnectivityListener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    /**
     * The handler is used only for its Looper. The hub itself becomes the ConnectivityHandler's
     * listener, so callbacks reach registered listeners on that Looper's thread.
     */
    public final void start(Context c, Handler handler) {
        monitor = new ConnectivityMonitor(c, new ConnectivityHandler(handler.getLooper(), c, this));
        monitor.start();
    }

    public final boolean isConnected() {
        return monitor == null ? false : monitor.isConnected();
    }

    /**
     * True when wifi or mobile is up, or when ethernet is the only link, since isConnectedViaOther
     * covers exactly that case.
     */
    public final boolean hasAnyConnection() {
        return monitor != null && (monitor.isConnected() || monitor.isConnectedViaOther());
    }

    @Override
    public final void onAllNetworksLost() {
        // The list stays locked for the whole walk, and the finally block unlocks it even if a
        // listener throws. The other four callbacks follow the same pattern.
        listeners.lock();
        try {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ConnectivityListener l = (ConnectivityListener) it.next();
                if (l != null) {
                    l.onAllNetworksLost();
                }
            }
        } finally {
            listeners.unlock();
        }
    }

    @Override
    public final void onOtherNetworkConnected() {
        listeners.lock();
        try {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ConnectivityListener l = (ConnectivityListener) it.next();
                if (l != null) {
                    l.onOtherNetworkConnected();
                }
            }
        } finally {
            listeners.unlock();
        }
    }

    @Override
    public final void onMobileNetworkConnected() {
        listeners.lock();
        try {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ConnectivityListener l = (ConnectivityListener) it.next();
                if (l != null) {
                    l.onMobileNetworkConnected();
                }
            }
        } finally {
            listeners.unlock();
        }
    }

    @Override
    public final void onOtherNetworkLost() {
        listeners.lock();
        try {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ConnectivityListener l = (ConnectivityListener) it.next();
                if (l != null) {
                    l.onOtherNetworkLost();
                }
            }
        } finally {
            listeners.unlock();
        }
    }

    @Override
    public final void onNetworkSwitched() {
        listeners.lock();
        try {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ConnectivityListener l = (ConnectivityListener) it.next();
                if (l != null) {
                    l.onNetworkSwitched();
                }
            }
        } finally {
            listeners.unlock();
        }
    }
}
