/*
 * Removes a site from storage with the hidden flag set, on the repository's looper, and posts a
 * refreshed grid to the browser controller when the removal reports a change.
 */
package acr.browser.xbrowser.view;

import android.os.Message;

import java.util.List;

final class HideSiteTask
        implements Runnable
{
    final QuickSiteRepository repository;

    final boolean hidden;

    final SiteListener listener;

    final String url;

    HideSiteTask(QuickSiteRepository repository, String url)
    {
        this.repository = repository;
        this.url = url;
        // The only constructor fixes hidden to true, so every removal passes true to removeItem.
        this.hidden = true;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        if (this.repository.storage.removeItem(this.url, this.hidden) > 0L)
        {
            // The reload goes through BrowserViewManager's repository rather than this.repository.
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
