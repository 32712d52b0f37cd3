/*
 * Writes a site's icon bitmap to storage on the repository's looper; unlike UpdateIconTask it
 * ignores the result and posts no grid refresh.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

final class SaveIconTask
        implements Runnable
{
    final Bitmap bitmap;

    final QuickSiteRepository repository;

    final IconListener listener;

    final String url;

    SaveIconTask(QuickSiteRepository repository, String url, Bitmap bitmap)
    {
        this.repository = repository;
        this.url = url;
        this.bitmap = bitmap;
        this.listener = null;
    }

    @Override
    public final void run()
    {
        this.repository.storage.updateBitmap(this.url, this.bitmap);
    }
}
