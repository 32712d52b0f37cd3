package acr.browser.xbrowser.download_refactor;

/**
 * Takes an item, its row just reset to pending, into the task list, tells the listener about it
 * (as new when isNew) and starts it.
 */
final class EnqueueTaskRunnable implements Runnable {
    final DownloadManager manager;
    final DownloadItem item;
    final long taskId;
    final boolean isNew;

    EnqueueTaskRunnable(DownloadManager manager, DownloadItem item, long taskId, boolean isNew) {
        this.manager = manager;
        this.item = item;
        this.taskId = taskId;
        this.isNew = isNew;
    }

    @Override
    public final void run() {
        if (taskId != -1L) {
            manager.tasks.put(Long.valueOf(taskId), item);
            manager.onAdded(isNew, taskId, item.toDownloadInfo());
        }
        item.start(DownloadExecutor.getInstance());
    }
}
