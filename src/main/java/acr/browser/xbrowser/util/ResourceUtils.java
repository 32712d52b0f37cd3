/*
 * Reads resources: pixel sizes of dimensions from a given context, and strings from the
 * application context. getStringRes caches that context from BrowserApp.appContext on first use,
 * so it must be set before then.
 */
package acr.browser.xbrowser.util;

import acr.browser.xbrowser.BrowserApp;

import android.content.Context;

public final class ResourceUtils {
    private static Context appContext;

    public static int getDimenPixels(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static final String getStringRes(int id) {
        if (appContext == null) {
            appContext = BrowserApp.appContext;
        }
        return appContext.getResources().getString(id);
    }
}
