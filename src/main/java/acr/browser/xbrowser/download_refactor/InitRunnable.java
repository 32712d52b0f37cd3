/*
 * Posted by DownloadManager.initialize. When run, it schedules LoadTasksRunnable on the manager's
 * database, which must already be set.
 */
package acr.browser.xbrowser.download_refactor;

final class InitRunnable implements Runnable
{

    final DownloadManager manager;

    InitRunnable(DownloadManager downloadmanager)
    {
        manager = downloadmanager;
    }

    @Override
    public final void run()
    {
        manager.database.execute(new LoadTasksRunnable(manager));
    }
}
