package acr.browser.xbrowser.network

import acr.browser.xbrowser.BrowserApp
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

/**
 * A connectivity change receiver that listens for network connection changes and
 * triggers the given listeners when connectivity changes.
 */
class NetworkObservable : BroadcastReceiver() {
    @Inject
    lateinit var application: Application

    /**
     * Guards against a second registerReceiver call and against unregistering a receiver that
     * isn't registered, which Android rejects with IllegalArgumentException.
     */
    private var registered = false
    /**
     * Duplicate listeners are stored once. onReceive iterates a snapshot, so a listener may remove
     * itself during its callback.
     */
    private val listeners = CopyOnWriteArraySet<NetworkListener>()

    init {
        // Injection runs at construction, so application is set before addListener first uses it.
        BrowserApp.getAppComponent().inject(this)
    }

    /**
     * Adds a new network state change listener to begin receiving notifications
     * when network state changes.
     *
     * @param listener The listener that will receive network state change
     * notifications.
     */
    fun addListener(listener: NetworkListener) {
        if (!registered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

            application.registerReceiver(this, intentFilter)

            registered = true
        }
        listeners.add(listener)
    }

    /**
     * Removes the listener from receiving notifications when network state changes.
     *
     * @param listener The listener to remove.
     */
    fun removeListener(listener: NetworkListener) {
        listeners.remove(listener)

        // The receiver is unregistered only after the last listener leaves. Removing an unknown
        // listener from an empty set also unregisters.
        if (listeners.isEmpty() && registered) {
            application.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            // No active network is reported as disconnected.
            val isConnected = networkInfo != null && networkInfo.isConnected
            for (listener in listeners) {
                listener.onConnectivityChanged(isConnected)
            }
        }
    }

}
