/*
 * Holds a manager and a task id so that DownloadManager.runTask runs for them on the thread that
 * later runs this Runnable.
 */
package acr.browser.xbrowser.download_refactor;

final class StartTaskRunnable implements Runnable {
    final DownloadManager manager;
    final long taskId;

    StartTaskRunnable(DownloadManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadManager.runTask(manager, taskId);
    }
}
