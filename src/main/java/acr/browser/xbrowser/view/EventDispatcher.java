/*
 * Sets up two empty maps, a copy-on-write list and a cleared paused flag.
 */
package acr.browser.xbrowser.view;

import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import acr.browser.xbrowser.util.BackgroundThread;

public final class EventDispatcher {
    private Handler handler;
    private HashMap byKey;
    private HashMap byName;
    private List slot;
    private boolean paused;

    public EventDispatcher() {
        this.slot = new CopyOnWriteArrayList();
        this.byKey = new HashMap();
        this.byName = new HashMap();
        this.handler = null;
        this.paused = false;

        // The handler is bound to BackgroundThread's looper, so anything posted to it runs on that
        // thread, not the caller's.
        this.handler = new Handler(BackgroundThread.getLooper());
    }
}
