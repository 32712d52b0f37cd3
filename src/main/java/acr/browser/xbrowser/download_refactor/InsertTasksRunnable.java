package acr.browser.xbrowser.download_refactor;

import java.util.List;

/**
 * Inserts each Request of the list and queues it, as insertRequest does for one.
 */
final class InsertTasksRunnable implements Runnable {
    final DownloadManager manager;
    final List requests;

    InsertTasksRunnable(DownloadManager manager, List requests) {
        this.manager = manager;
        this.requests = requests;
    }

    @Override
    public final void run() {
        for (Object request : requests) {
            DownloadManager.insertRequest(manager, (Request) request);
        }
    }
}
