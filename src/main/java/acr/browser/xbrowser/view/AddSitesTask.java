/*
 * Queued on the repository's looper to sync a batch of sites into storage, then rebuild the grid
 * from the stored sites and send it to the browser controller.
 */
package acr.browser.xbrowser.view;

import android.os.Message;

import java.util.List;

final class AddSitesTask
        implements Runnable
{
    final QuickSiteRepository repository;

    final SitesListener listener;

    final List sites;

    AddSitesTask(QuickSiteRepository repository, List sites)
    {
        this.repository = repository;
        this.sites = sites;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        // A syncItems result of zero or less skips the reload and the message.
        if (this.repository.storage.syncItems(this.sites) > 0L)
        {
            List storedSites = BrowserViewManager.getInstance().getQuickSiteRepository().getSites(false);
            GridDataStore gridDataStore = new GridDataStore();
            gridDataStore.setItems(QuickSitePresenter.removeStalePromotion(storedSites));
            Message message = Message.obtain();
            message.what = 2317;
            message.obj = gridDataStore;
            // Uses what code 2317, the same code postSitesMessage pairs with an item list.
            BrowserController.getInstance().sendMessage(message);
        }
    }
}
