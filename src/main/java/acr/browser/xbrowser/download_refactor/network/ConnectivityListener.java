/*
 * Declares five connectivity callbacks that ConnectivityHub both implements and fans out.
 */
package acr.browser.xbrowser.download_refactor.network;

public interface ConnectivityListener {
    void onAllNetworksLost();

    void onOtherNetworkConnected();

    void onMobileNetworkConnected();

    void onOtherNetworkLost();

    void onNetworkSwitched();
}
