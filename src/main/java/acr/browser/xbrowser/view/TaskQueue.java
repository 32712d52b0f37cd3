/*
 * Static entry point for keyed background work. execute passes tasks to a single SerialExecutor,
 * which shares pendingTasks and the single-thread executor with this class. removeTask can drop a
 * task still waiting in pendingTasks, but not one already handed to the executor. Access to
 * pendingTasks is synchronized on the deque itself.
 */
package acr.browser.xbrowser.view;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskQueue {
    static final Executor executor;
    static ArrayDeque pendingTasks;
    private static final SerialExecutor serialExecutor;

    static {
        serialExecutor = new SerialExecutor((byte) 0);
        pendingTasks = new ArrayDeque<KeyedRunnable>();
        executor = Executors.newSingleThreadExecutor();
    }

    public static void execute(String key, Runnable runnable) {
        serialExecutor.enqueue(key, runnable);
    }

    public static boolean removeTask(String key) {
        boolean removed = false;
        // A null or empty key returns false without searching.
        if (!TextUtils.isEmpty(key))
            synchronized (pendingTasks) {
                Iterator iterator = pendingTasks.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    KeyedRunnable task = (KeyedRunnable) iterator.next();
                    // Only the first task with a matching key is removed; any later duplicates
                    // stay queued.
                    if (key.equals(task.getKey())) {
                        // The loop breaks right after the removal, so the iterator is not advanced
                        // over the changed deque.
                        pendingTasks.remove(task);
                        removed = true;
                        break;
                    }
                } while (true);
            }
        return removed;
    }
}
