/*
 * Scheduled by the presenter after an image load fails, it resubmits the same request with the
 * presenter as callback, so onSuccess or onFailure fires again.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;

final class DelayedRetryTask
        implements Runnable
{
    final QuickSitePresenter presenter;

    final ImageRequest item;

    DelayedRetryTask(QuickSitePresenter presenter, ImageRequest request)
    {
        this.presenter = presenter;
        this.item = request;
    }

    @Override
    public final void run()
    {
        ImageLoader.getInstance(BrowserApp.appContext).loadImage(this.item, this.presenter);
    }
}
