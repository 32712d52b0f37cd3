/*
 * Replaces the stored entry for url with the given site on the repository's looper; the result is
 * ignored and no refresh is posted.
 */
package acr.browser.xbrowser.view;

final class UpdateSiteTask
        implements Runnable
{
    final QuickSiteRepository repository;

    final QuickSite site;

    final IconListener listener;

    final String url;

    UpdateSiteTask(QuickSiteRepository repository, String url, QuickSite site)
    {
        this.repository = repository;
        this.url = url;
        this.site = site;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        this.repository.storage.updateItem(url, site);
    }
}
