/*
 * Runs on the repository's looper to insert one quick site and, when storage reports a positive
 * result, reloads the stored sites and posts them to the browser controller as a grid update.
 */
package acr.browser.xbrowser.view;

import android.os.Message;

import java.util.List;

final class AddSiteTask
        implements Runnable
{
    final QuickSiteRepository repository;

    final SitesListener listener;

    final QuickSite site;

    AddSiteTask(QuickSiteRepository repository, QuickSite site)
    {
        this.repository = repository;
        this.site = site;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        // Only a positive result from addItem triggers the reload; zero or a negative value posts
        // nothing.
        if (this.repository.storage.addItem(this.site) > 0L)
        {
            List storedSites = BrowserViewManager.getInstance().getQuickSiteRepository().getSites(false);
            GridDataStore gridDataStore = new GridDataStore();
            gridDataStore.setItems(QuickSitePresenter.removeStalePromotion(storedSites));
            Message message = Message.obtain();
            message.what = 2317;
            message.obj = gridDataStore;
            BrowserController.getInstance().sendMessage(message);
        }
    }
}
