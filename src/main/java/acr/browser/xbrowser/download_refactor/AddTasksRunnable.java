package acr.browser.xbrowser.download_refactor;

import java.util.Iterator;
import java.util.List;

/**
 * Starts every task that may run now, or only those whose URL is in urls. While a task waits to
 * retry, the timeout brings this back.
 */
final class AddTasksRunnable implements Runnable {
    final DownloadManager manager;
    final List urls;

    AddTasksRunnable(DownloadManager manager, List urls) {
        this.manager = manager;
        this.urls = urls;
    }

    @Override
    public final void run() {
        boolean retrying = false;
        Iterator it = manager.tasks.values().iterator();
        while (it.hasNext()) {
            DownloadItem item = (DownloadItem) it.next();
            if (urls == null || urls.contains(item.url)) {
                item.start(DownloadExecutor.getInstance());
            }
            retrying |= item.status == DownloadContract.STATUS_WAITING_TO_RETRY;
        }
        if (retrying) {
            manager.scheduleTimeout(manager.delayMs);
        }
    }
}
