/*
 * Front for quick-site storage: reads run synchronously against QuickAccessDatabase, while writes
 * are wrapped in task objects and queued through runOnLooper, where some of them post a fresh grid
 * after a successful change. The constructor creates storage first, then the presenter, which
 * receives this repository.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

import java.util.List;

public final class QuickSiteRepository extends WorkerThreadRunner{
    /**
     * The flag goes to storage.getItems unchanged; the presenter passes true when loading and
     * merging and false when building the grid.
     */
    public List getSites(boolean custom)
    {
        return this.storage.getItems(custom);
    }

    public void addSite(QuickSite site) {
        runOnLooper(new AddSiteTask(this, site));
    }

    public void updateSite(String url, QuickSite site) {
        runOnLooper(new UpdateSiteTask(this, url, site));
    }

    public void updateIcon(String url, Bitmap bitmap){
        runOnLooper(new UpdateIconTask(this, url, bitmap));
    }

    public void addSites(List sites)
    {
        runOnLooper(new AddSitesTask(this, sites));
    }

    public void incrementVisitCount(String url)
        {
            runOnLooper(new CountVisitTask(this, url));
        }

    public RepositorySource getPresenter()
    {
        return this.presenter;
    }
    public DatabaseCallbacks getStorage()
    {
        return this.storage;
    }

    public void hideSite(String url)
    {
        runOnLooper(new HideSiteTask(this, url));
    }

    public final QuickSite getSiteByType(String type) {
        return this.storage.findByType(type);
    }

    public void saveIcon(String url, Bitmap bitmap) {
        runOnLooper(new SaveIconTask(this, url, bitmap));
    }

    public void saveSites(List sites) {
        runOnLooper(new SaveSitesTask(this, sites));
    }

    /**
     * Replaces the stored sites on the calling thread.
     */
    public long storeSites(List sites) {
        return this.storage.replaceAll(sites);
    }

    /**
     * Read directly by the task classes in this package.
     */
    QuickAccessDatabase storage;
    private QuickSitePresenter presenter;

    public QuickSiteRepository() {
        this.storage = new QuickAccessDatabase();
        this.presenter = new QuickSitePresenter(this);
    }
}
