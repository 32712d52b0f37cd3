/*
 * Runs as one step, so the old items are removed before insertRequest adds the new row.
 */
package acr.browser.xbrowser.download_refactor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Inserts a new download's row (which then starts), first removing the unfinished downloads of
 * its URL when the request replaces them.
 */
final class InsertRequestTask implements Runnable {
    final DownloadManager manager;
    final Request request;

    InsertRequestTask(DownloadManager manager, Request request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.replacesExisting) {
            // Items are gathered first and their ids passed in one call, so the map is not changed
            // while it is iterated.
            ArrayList old = new ArrayList();
            Iterator it = manager.tasks.values().iterator();
            while (it.hasNext()) {
                DownloadItem item = (DownloadItem) it.next();
                // Matches the exact URL string; finished downloads of it stay.
                if (item.status != DownloadContract.STATUS_SUCCESS && request.url.equals(item.url)) {
                    old.add(item);
                }
            }
            long[] ids = new long[old.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = ((DownloadItem) old.get(i)).id;
            }
            // With nothing to remove, removeTasks is not called.
            if (ids.length > 0) {
                DownloadManager.removeTasks(manager, ids, true);
            }
        }
        DownloadManager.insertRequest(manager, request);
    }
}
