/*
 * Runs queued tasks one at a time. enqueue wraps the task and its key in a SerialTask and appends
 * it to TaskQueue's shared deque. scheduleNext submits the head of the deque only when no task is
 * active, and each finishing SerialTask clears activeTask and calls scheduleNext again, which
 * chains the queue.
 */
package acr.browser.xbrowser.view;

final class SerialExecutor {
    Runnable activeTask;

    private SerialExecutor() {
        this.activeTask = ((Runnable) null);
    }

    SerialExecutor(byte x0) {
        this();
    }

    final synchronized void scheduleNext() {
        if (activeTask == null) {
            Runnable runnable;
            synchronized (TaskQueue.pendingTasks) {
                activeTask = (Runnable) TaskQueue.pendingTasks.pollFirst();
            }

            // When the deque is empty, activeTask stays null, so the next enqueue starts work
            // again.
            runnable = activeTask;
            if (runnable != null) {
                TaskQueue.executor.execute(runnable);
            }
        }
    }

    public final synchronized void enqueue(String key, Runnable r) {
        // A null key or task is dropped silently.
        if (r == null || key == null) {
            return;
        }

        SerialTask task = new SerialTask(this, key, r);

        synchronized (TaskQueue.pendingTasks) {
            TaskQueue.pendingTasks.offerLast(task);
        }

        scheduleNext();
    }
}
