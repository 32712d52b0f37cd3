/*
 * When run, cancels the tracked DownloadItem for one task id. An id with no entry in the manager's
 * tasks map is ignored, and the id is boxed to Long for the lookup.
 */
package acr.browser.xbrowser.download_refactor;

final class PauseTaskRunnable implements Runnable
{
    final DownloadManager manager;
    final long taskId;

    PauseTaskRunnable(DownloadManager downloadmanager, long l)
    {
        manager = downloadmanager;
        taskId = l;
    }

    @Override
    public final void run()
    {
        DownloadItem downloaditem = (DownloadItem)manager.tasks.get(Long.valueOf(taskId));
        if (downloaditem != null)
            downloaditem.cancel();
    }
}
