package acr.browser.xbrowser.view;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs keyed tasks one at a time on a single thread, in the order they were queued.
 */
public final class TaskQueue {
    static final Executor executor;
    static ArrayDeque pendingTasks;
    private static final SerialExecutor serialExecutor;

    static {
        serialExecutor = new SerialExecutor((byte) 0);
        pendingTasks = new ArrayDeque<KeyedRunnable>();
        executor = Executors.newSingleThreadExecutor();
    }

    public static void execute(String s, Runnable runnable) {
        // A null key or a null runnable is dropped without error.
        serialExecutor.enqueue(s, runnable);
    }

    /**
     * Only tasks still waiting can be removed, so a running task is not stopped. At most one task
     * is removed, the first with that key, and an empty or null key returns false.
     */
    public static boolean removeTask(String s) {
        boolean flag = false;
        if (!TextUtils.isEmpty(s))
            synchronized (pendingTasks) {
                Iterator iterator = pendingTasks.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    KeyedRunnable keyedrunnable = (KeyedRunnable) iterator.next();
                    if (s.equals(keyedrunnable.getKey())) {
                        pendingTasks.remove(keyedrunnable);
                        flag = true;
                        break;
                    }
                } while (true);
            }
        return flag;
    }
}
