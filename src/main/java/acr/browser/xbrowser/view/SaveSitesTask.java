/*
 * Replaces all stored sites with the given list on the repository's looper without sending a
 * refresh; storeSites makes the same replaceAll call synchronously.
 */
package acr.browser.xbrowser.view;

import java.util.List;

final class SaveSitesTask
        implements Runnable
{
    final QuickSiteRepository repository;

    final SitesListener listener;

    final List sites;

    SaveSitesTask(QuickSiteRepository repository, List sites)
    {
        this.repository = repository;
        this.sites = sites;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        this.repository.storage.replaceAll(this.sites);
    }
}
