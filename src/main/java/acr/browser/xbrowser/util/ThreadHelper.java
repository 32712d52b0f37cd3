package acr.browser.xbrowser.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

/**
 * Numbered looper threads: each number gets its own HandlerThread, started on first use, and work
 * posted to one number runs there in order (2 is the data thread, 0 serves connectivity and
 * downloads).
 */
public final class ThreadHelper {

    private static final SparseArray<Handler> handlers = new SparseArray<>();

    public static synchronized Handler getHandler(int id) {
        Handler handler = handlers.get(id);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ThreadHelper-" + id);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(id, handler);
        }
        return handler;
    }

    public static Handler get(int id) {
        return getHandler(id);
    }

    public static void post(int id, Runnable runnable) {
        getHandler(id).post(runnable);
    }

    public static void execute(int id, Runnable runnable) {
        getHandler(id).post(runnable);
    }

    public static void postDelayed(int id, Runnable runnable, long delayMillis) {
        getHandler(id).postDelayed(runnable, delayMillis);
    }
}
