/*
 * Answers connectivity questions through the system ConnectivityManager: active-network checks,
 * lookups of a single network type, and a short text label per type. Methods built on the active
 * network throw NullPointerException for a null context. The per-type lookups return null when the
 * manager is unavailable.
 */
package acr.browser.xbrowser.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isWifiConnected(final Context context) {
        final NetworkInfo ni = getActiveNetworkInfo(context);
        // With no connection the type falls back to 0, which is TYPE_MOBILE and never TYPE_WIFI,
        // so the result is false.
        final int type = ni != null && ni.isConnected() ? ni.getType() : 0;
        return type == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailable(final Context context) {
        return isConnected(context);
    }

    public static boolean isConnected(final Context context) {
        final NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isConnected();
    }

    /**
     * Applies the same test to a NetworkInfo the caller already holds; null counts as
     * disconnected.
     */
    public static boolean isConnected(final NetworkInfo ni) {
        return ni != null && ni.isConnected();
    }

    public static NetworkInfo getWifiNetworkInfo(final Context context) {
        return getNetworkInfo(context, ConnectivityManager.TYPE_WIFI);
    }

    public static NetworkInfo getMobileNetworkInfo(final Context context) {
        return getNetworkInfo(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static NetworkInfo getEthernetNetworkInfo(final Context context) {
        return getNetworkInfo(context, ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * "wifi", "ethernet", "mobile-" with the subtype number (13 for LTE), or "other".
     */
    public static String getTypeSummary(final int type, final int subtype) {
        // The subtype is used only for mobile, so mobile with subtype 3 gives "mobile-3".
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile-" + subtype;
            default:
                return "other";
        }
    }

    /**
     * Unlike getActiveNetworkInfo, this has no null-context check. It returns null when the
     * manager or that network type is absent.
     */
    private static NetworkInfo getNetworkInfo(final Context context, final int type) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getNetworkInfo(type) : null;
    }

    private static NetworkInfo getActiveNetworkInfo(final Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
