package acr.browser.xbrowser.download_refactor;

/**
 * Runs on the database's thread: fills the task list with every row, hands the list to the
 * listener and starts what may run.
 */
final class LoadTasksRunnable implements Runnable {
    final DownloadManager manager;

    LoadTasksRunnable(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.tasks.clear();
        long[] ids = manager.database.queryIds();
        for (int i = 0; i < ids.length; i++) {
            DownloadItem item = new DownloadItem(manager.context, manager.networkChecker, manager.trimmer, manager, manager, manager);
            manager.database.loadItem(ids[i], item);
            manager.tasks.put(Long.valueOf(ids[i]), item);
        }
        DownloadManager.reloadTasks(manager);
        manager.addTasks(null);
    }
}
