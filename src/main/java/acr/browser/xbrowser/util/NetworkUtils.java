package acr.browser.xbrowser.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isWifiConnected(final Context context) {
        final NetworkInfo ni = getActiveNetworkInfo(context);
        // A missing or disconnected network falls back to 0, which is not TYPE_WIFI, so the result
        // is false.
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

    private static NetworkInfo getActiveNetworkInfo(final Context context) {
        // Every public method here throws on a null context.
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
