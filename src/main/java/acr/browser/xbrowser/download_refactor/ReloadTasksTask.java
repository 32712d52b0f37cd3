package acr.browser.xbrowser.download_refactor;

/**
 * Reads every download again and hands the list to the listeners (onLoaded): the downloads screen
 * empties its lists and has them refilled this way.
 */
final class ReloadTasksTask implements Runnable {
    final DownloadManager manager;

    ReloadTasksTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        DownloadManager.reloadTasks(manager);
    }
}
