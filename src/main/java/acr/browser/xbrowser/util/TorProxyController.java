package acr.browser.xbrowser.util;

import acr.browser.xbrowser.BrowserApp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.o;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.dialog.DialogUtils;

/**
 * Applies the proxy chosen in settings: 0 none, 1 localhost:8118 with a Tor start broadcast, 2
 * localhost:4444 via I2P. Other values use the host and port from settings.
 */
public final class TorProxyController {
    /**
     * Static so the ready callback and every instance share them. Whichever of startProxy or the
     * callback runs second calls b(activity).
     */
    static boolean i2pRequested;
    static boolean torReady;
    net.i2p.android.b.a_2 i2pManager;
    AppPreferences settings;

    public TorProxyController() {
        BrowserApp.getAppComponent().inject(this);
    }

    /**
     * Returns torMode unchanged, or 0 when mode 1 or 2 fails its check. Other modes pass through.
     */
    public static int ensureRequirement(int torMode, Activity activity) {
        int mode = torMode;
        switch (torMode) {
            case 1:
                if (!b.a.a.a.a_2.a(activity)) {
                    ToastUtils.showToastRes(activity, R.string.id);
                    mode = 0;
                    break;
                }
                break;
            case 2:
                net.i2p.android.b.a_2 i2p = new net.i2p.android.b.a_2(activity.getApplication());
                if (!i2p.b()) {
                    i2p.a(activity);
                    mode = 0;
                    break;
                }
                break;
            default:
                break;
        }
        return mode;
    }

    final void startProxy(Activity activity) {
        String host;
        int i2pMode;
        boolean z = true;
        // Mode 0 returns before any proxy is applied.
        switch (settings.getProxyChoice()) {
            case 0:
                return;
            case 1:
                if (b.a.a.a.b_2.a(activity) == -1) {
                    z = false;
                }
                // The start broadcast is sent only when the -1 check left z false and the a_2
                // check passes.
                if (!z && b.a.a.a.a_2.a(activity)) {
                    new StringBuilder("requestStartTor ").append(activity.getPackageName());
                    Intent intentRequestStart = new Intent("org.torproject.android.intent.action.START");
                    intentRequestStart.setPackage("org.torproject.android");
                    intentRequestStart.putExtra("org.torproject.android.intent.extra.PACKAGE_NAME", activity.getPackageName());
                    activity.sendBroadcast(intentRequestStart);
                }
                host = "localhost";
                i2pMode = 8118;
                break;
            case 2:
                // Records the request so a later callback can still call b(activity).
                i2pRequested = true;
                if (torReady && !i2pManager.c()) {
                    i2pManager.b(activity);
                }
                host = "localhost";
                i2pMode = 4444;
                break;
            case 3:
                host = settings.getProxyHost();
                i2pMode = settings.getProxyPort();
                break;
            default:
                host = settings.getProxyHost();
                i2pMode = settings.getProxyPort();
                break;
        }
        // Errors while applying the proxy are swallowed, and the saved choice is kept.
        try {
            b.a.a.b.a_2.a(BrowserApp.class.getName(), activity.getApplicationContext(), host, i2pMode);
        } catch (Exception e) {
        }
    }

    public final void stopProxy() {
        i2pManager.a();
        // Cleared so a later mode-2 start waits for the callback again.
        torReady = false;
    }

    /**
     * Shows only while the proxy is off and an available option is not yet marked checked. Marks
     * are set before showing, so each option is offered at most once.
     */
    public final void showProxyDialog(Activity activity) {
        boolean i2pReady = true;
        boolean connect = this.settings.getUseProxy();
        boolean availTor = b.a.a.a.a_2.a(activity);
        boolean torChecked = this.settings.getCheckedForTor();
        boolean promptTor;
        if (availTor && !torChecked) {
            promptTor = true;
        } else {
            promptTor = false;
        }
        boolean availI2p = this.i2pManager.b();
        boolean i2pChecked = this.settings.getCheckedForI2P();
        if (!availI2p || i2pChecked) {
            i2pReady = false;
        }
        if (!connect && (promptTor || i2pReady)) {
            if (promptTor) {
                this.settings.markCheckedForTor();
            }
            if (i2pReady) {
                this.settings.markCheckedForI2P();
            }
            o builder = new o(activity);
            // When both are available the user picks from a list, otherwise a yes/no dialog offers
            // the single one.
            if (availTor && availI2p) {
                String[] modes = activity.getResources().getStringArray(R.array.b);
                builder.a(activity.getResources().getString(R.string.i8)).a(modes, this.settings.getProxyChoice(), new ProxyModeClickListener(this)).a(activity.getResources().getString(R.string.ad), new StartProxyClickListener(this, activity));
            } else {
                ProxyDialogListener proxy = new ProxyDialogListener(this, availTor, activity);
                builder.b(availTor ? R.string.ke : R.string.kd).a(R.string.gk, proxy).b(R.string.gh, proxy);
            }
            DialogUtils.showDialog(activity, builder.d());
        }
    }

    /**
     * Only mode 2 can block, and c() and d() must both pass, each failure showing its own message.
     */
    public final boolean checkProxyReady(Activity activity) {
        if (this.settings.getProxyChoice() != 2) {
            return true;
        }
        if (!this.i2pManager.c()) {
            ToastUtils.showToastRes(activity, R.string.i9);
            return false;
        } else if (!this.i2pManager.d()) {
            ToastUtils.showToastRes(activity, R.string.i_);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reapplies the proxy when enabled, otherwise clears it and the request flag.
     */
    public final void toggleProxy(Activity activity) {
        if (this.settings.getUseProxy()) {
            startProxy(activity);
            return;
        }
        try {
            b.a.a.b.a_2.a(BrowserApp.class.getName(), activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        i2pRequested = false;
    }

    /**
     * Does nothing outside mode 2.
     */
    public final void startWhenI2pReady(Activity activity) {
        if (this.settings.getProxyChoice() == 2) {
            this.i2pManager.a(new I2pReadyCallback(this, activity));
        }
    }
}
