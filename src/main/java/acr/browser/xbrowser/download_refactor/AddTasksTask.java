/*
 * Carries a URL list so onNetworkSwitched can run DownloadManager.addTasks on a ThreadHelper task,
 * not on its own thread.
 */
package acr.browser.xbrowser.download_refactor;

import java.util.List;

final class AddTasksTask implements Runnable {
    final DownloadManager manager;
    final List urls;

    AddTasksTask(DownloadManager manager, List urls) {
        this.manager = manager;
        this.urls = urls;
    }

    @Override
    public final void run() {
        manager.addTasks(urls);
    }
}
