/*
 * Applies a WebView proxy from the saved proxy choice and handles the prompts and I2P start-up
 * around it. Choice 0 means no proxy. Choice 1 uses localhost port 8118 after asking the Tor app
 * to start, and choice 2 uses localhost port 4444 after asking the I2P app to start. Any other
 * value uses the saved host and port. Dialog listeners save a choice and call back into
 * startProxy, while startWhenI2pReady, the binding callback and startProxy coordinate through the
 * two static flags.
 */
package acr.browser.xbrowser.util;

import acr.browser.xbrowser.BrowserApp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.dialog.DialogUtils;

import info.guardianproject.netcipher.proxy.OrbotHelper;
import info.guardianproject.netcipher.proxy.TorServiceUtils;
import info.guardianproject.netcipher.webkit.WebkitProxy;
import net.i2p.android.ui.I2PAndroidHelper;

public final class TorProxyController {
    /**
     * Static so the ready callback and every instance share them. Whichever of startProxy or the
     * callback runs second calls requestI2PAndroidStart(activity).
     */
    static boolean i2pRequested;
    static boolean i2pBound;
    I2PAndroidHelper i2pManager;
    AppPreferences settings;

    public TorProxyController() {
        BrowserApp.getAppComponent().inject(this);
    }

    /**
     * Returns torMode unchanged unless the app it needs is missing. Mode 1 without the Tor app
     * shows a toast, and mode 2 without the I2P app prompts an install; both then return 0.
     * Example: ensureRequirement(2, a) with I2P absent prompts and returns 0. Any value other than
     * 1 or 2 is returned as is.
     */
    public static int ensureRequirement(int torMode, Activity activity) {
        int mode = torMode;
        switch (torMode) {
            case 1:
                if (!OrbotHelper.isOrbotInstalled(activity)) {
                    ToastUtils.showToastRes(activity, R.string.id);
                    mode = 0;
                    break;
                }
                break;
            case 2:
                // Builds its own helper from the application, because a static method cannot reach
                // i2pManager.
                I2PAndroidHelper i2p = new I2PAndroidHelper(activity.getApplication());
                if (!i2p.isI2PAndroidInstalled()) {
                    i2p.promptToInstall(activity);
                    mode = 0;
                    break;
                }
                break;
            default:
                break;
        }
        return mode;
    }

    final void startProxy(Activity activity, WebView webView) {
        String host;
        int port;
        boolean orbotRunning = true;
        switch (settings.getProxyChoice()) {
            case 0:
                return;
            case 1:
                // findProcessId returning -1 is the only case treated as Tor not running.
                if (TorServiceUtils.findProcessId(activity) == -1) {
                    orbotRunning = false;
                }
                // The start broadcast is sent only when Orbot is installed and not running.
                if (!orbotRunning && OrbotHelper.isOrbotInstalled(activity)) {
                    new StringBuilder("requestStartTor ").append(activity.getPackageName());
                    // The broadcast goes only to the named package and carries this app's package
                    // name as an extra.
                    Intent intentRequestStart = new Intent("org.torproject.android.intent.action.START");
                    intentRequestStart.setPackage("org.torproject.android");
                    intentRequestStart.putExtra("org.torproject.android.intent.extra.PACKAGE_NAME", activity.getPackageName());
                    activity.sendBroadcast(intentRequestStart);
                }
                // The proxy is set to the local port right away, without waiting for Tor to start
                // and even when no start request was sent.
                host = "localhost";
                port = 8118;
                break;
            case 2:
                // Records the request so a later callback can still request the start.
                i2pRequested = true;
                if (i2pBound && !i2pManager.isI2PAndroidRunning()) {
                    i2pManager.requestI2PAndroidStart(activity);
                }
                host = "localhost";
                port = 4444;
                break;
            case 3:
                host = settings.getProxyHost();
                port = settings.getProxyPort();
                break;
            default:
                host = settings.getProxyHost();
                port = settings.getProxyPort();
                break;
        }
        // An error while applying the proxy is logged and shown, and the saved choice is kept.
        try {
            WebkitProxy.setProxy(BrowserApp.class.getName(), activity.getApplicationContext(), webView,
                    host, port);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastRes(activity, R.string.proxy_failed);
        }
    }

    /**
     * Unbinds the helper and clears the shared bound flag, so a later mode-2 startProxy does not
     * request a start until a new bind completes.
     */
    public final void stopProxy() {
        i2pManager.unbind();
        i2pBound = false;
    }

    /**
     * Prompts only when proxy use is off and at least one installed service has not been checked
     * yet. The matching markChecked calls run before the dialog shows. Example: if Tor is
     * installed and unchecked and I2P is absent, a yes/no Tor message appears. If Tor was already
     * checked and I2P is newly installed, both apps are installed, so the list dialog appears
     * instead, preselecting the current choice.
     */
    public final void showProxyDialog(Activity activity, WebView webView) {
        boolean promptI2p = true;
        boolean connect = this.settings.getUseProxy();
        boolean availTor = OrbotHelper.isOrbotInstalled(activity);
        boolean torChecked = this.settings.getCheckedForTor();
        boolean promptTor;
        if (availTor && !torChecked) {
            promptTor = true;
        } else {
            promptTor = false;
        }
        boolean availI2p = this.i2pManager.isI2PAndroidInstalled();
        boolean i2pChecked = this.settings.getCheckedForI2P();
        if (!availI2p || i2pChecked) {
            promptI2p = false;
        }
        if (!connect && (promptTor || promptI2p)) {
            if (promptTor) {
                this.settings.markCheckedForTor();
            }
            if (promptI2p) {
                this.settings.markCheckedForI2P();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (availTor && availI2p) {
                String[] modes = activity.getResources().getStringArray(R.array.b);
                builder.setTitle(activity.getResources().getString(R.string.i8)).setSingleChoiceItems(modes, this.settings.getProxyChoice(), new ProxyModeClickListener(this)).setPositiveButton(activity.getResources().getString(R.string.ad), new StartProxyClickListener(this, activity, webView));
            } else {
                ProxyDialogListener proxy = new ProxyDialogListener(this, availTor, activity, webView);
                builder.setMessage(availTor ? R.string.ke : R.string.kd).setPositiveButton(R.string.gk, proxy).setNegativeButton(R.string.gh, proxy);
            }
            DialogUtils.showDialog(activity, builder.show());
        }
    }

    /**
     * Only mode 2 can block: the router must run and its tunnels be active, each failure showing
     * its own message.
     */
    public final boolean checkProxyReady(Activity activity) {
        if (this.settings.getProxyChoice() != 2) {
            return true;
        }
        if (!this.i2pManager.isI2PAndroidRunning()) {
            ToastUtils.showToastRes(activity, R.string.i9);
            return false;
        } else if (!this.i2pManager.areTunnelsActive()) {
            ToastUtils.showToastRes(activity, R.string.i_);
            return false;
        } else {
            return true;
        }
    }

    /**
     * When proxy use is on, this just reapplies the saved choice. Otherwise the proxy is reset,
     * and a reset failure is only logged. i2pRequested is cleared either way, so a later bind
     * callback does not start the router.
     */
    public final void toggleProxy(Activity activity, WebView webView) {
        if (this.settings.getUseProxy()) {
            startProxy(activity, webView);
            return;
        }
        try {
            WebkitProxy.resetProxy(BrowserApp.class.getName(), activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        i2pRequested = false;
    }

    /**
     * Binds only for choice 2. The callback then requests the router start if startProxy has
     * already set i2pRequested.
     */
    public final void startWhenI2pReady(Activity activity) {
        if (this.settings.getProxyChoice() == 2) {
            this.i2pManager.bind(new I2pReadyCallback(this, activity));
        }
    }
}
