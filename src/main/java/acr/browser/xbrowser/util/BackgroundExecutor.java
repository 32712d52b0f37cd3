package acr.browser.xbrowser.util;

import android.os.Handler;

import acr.browser.xbrowser.view.MainThreadHandler;

/**
 * execute runs work on BackgroundThread's looper, so the toasts and dialogs made there have a
 * Looper; post and postDelayed run on the main thread, where the adapters they update live.
 */
public final class BackgroundExecutor {

    private static final Handler handler = new Handler(BackgroundThread.getLooper());

    public static void execute(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable) {
        MainThreadHandler.mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadHandler.mainHandler.postDelayed(runnable, delayMillis);
    }
}
