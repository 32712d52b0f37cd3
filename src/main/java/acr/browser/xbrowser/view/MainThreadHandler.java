/*
 * Builds a single Handler bound to the main looper once, when the class loads, and publishes both
 * the handler and the instance through static fields.
 */
package acr.browser.xbrowser.view;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public static Handler mainHandler = null;
    public static MainThreadHandler instance = null;

    static {
        new MainThreadHandler();
    }

    private MainThreadHandler() {
        instance = this;

        if (Looper.getMainLooper() == null) {
            Looper.prepareMainLooper();
        }

        mainHandler = new Handler(Looper.getMainLooper());
    }
}
