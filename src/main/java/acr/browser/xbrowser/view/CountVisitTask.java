/*
 * Increments the stored visit count for one URL on the repository's looper; nothing is reloaded or
 * sent afterwards.
 */
package acr.browser.xbrowser.view;

final class CountVisitTask
        implements Runnable
{
    final QuickSiteRepository repository;

    final IconListener listener;

    final String url;

    CountVisitTask(QuickSiteRepository repository, String url)
    {
        this.repository = repository;
        this.url = url;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        this.repository.storage.incrementVisitCount(url);
    }
}
