/*
 * Wraps a queued task so that, whether the task returns or throws, the executor's active slot is
 * cleared and the next pending task is submitted.
 */
package acr.browser.xbrowser.view;

import android.os.Process;

final class SerialTask extends KeyedRunnable {
    final SerialExecutor serialExecutor;
    final Runnable task;

    SerialTask(SerialExecutor serialExecutor, String key, Runnable r) {
        super(key);
        this.serialExecutor = serialExecutor;
        this.task = r;
    }

    @Override
    public final void run() {
        // The priority stays set on the shared worker thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            task.run();
        } finally {
            // Without the finally block, an exception would leave activeTask set and stop the
            // queue.
            serialExecutor.activeTask = null;
            serialExecutor.scheduleNext();
        }
    }
}
