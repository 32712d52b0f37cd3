package acr.browser.xbrowser.network;

/**
 * Told by NetworkObservable each time the connectivity changes.
 */
public interface NetworkListener {

    void onConnectivityChanged(boolean isConnected);
}
