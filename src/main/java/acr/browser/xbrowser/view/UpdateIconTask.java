/*
 * Updates a site's icon in storage on the repository's looper and, if storage reports a change,
 * reloads the sites, drops a stale app promotion and posts the list to the browser controller.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;
import android.os.Message;

import java.util.List;

final class UpdateIconTask
        implements Runnable
{
    final QuickSiteRepository repository;

    final Bitmap bitmap;

    final IconListener listener;

    final String url;

    UpdateIconTask(QuickSiteRepository repository, String url, Bitmap bitmap)
    {
        this.repository = repository;
        this.url = url;
        this.bitmap = bitmap;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        // A result of zero or less posts nothing; SaveIconTask makes the same storage call without
        // this check.
        if (this.repository.storage.updateBitmap(this.url, this.bitmap) > 0L)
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
