package acr.browser.xbrowser.download_refactor;

import java.util.ArrayList;

/**
 * Drops the items from the task list and their rows, with their files when deleteFile is set,
 * then tells the listener.
 */
final class RemoveTasksRunnable implements Runnable {
    final DownloadManager manager;
    final ArrayList items;
    final boolean deleteFile;
    final long[] ids;

    RemoveTasksRunnable(DownloadManager manager, ArrayList items, boolean deleteFile, long[] ids) {
        this.manager = manager;
        this.items = items;
        this.deleteFile = deleteFile;
        this.ids = ids;
    }

    @Override
    public final void run() {
        for (Object o : items) {
            DownloadItem item = (DownloadItem) o;
            if (deleteFile && item.hint == null) {
                manager.database.loadItem(item.id, item);
            }
            manager.tasks.remove(Long.valueOf(item.id));
            manager.database.delete(item.id);
            if (deleteFile) {
                DownloadManager.deleteFile(item.hint);
            }
        }
        manager.onRemoved(deleteFile, ids);
    }
}
