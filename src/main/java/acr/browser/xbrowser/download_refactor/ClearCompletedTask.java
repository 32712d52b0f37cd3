package acr.browser.xbrowser.download_refactor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Removes the finished downloads from the list; their files stay.
 */
final class ClearCompletedTask implements Runnable {
    final DownloadManager manager;

    ClearCompletedTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ArrayList done = new ArrayList();
        Iterator it = manager.tasks.values().iterator();
        while (it.hasNext()) {
            DownloadItem item = (DownloadItem) it.next();
            if (item.status == DownloadContract.STATUS_SUCCESS) {
                done.add(Long.valueOf(item.id));
            }
        }
        long[] ids = new long[done.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((Long) done.get(i)).longValue();
        }
        DownloadManager.removeTasks(manager, ids, false);
    }
}
