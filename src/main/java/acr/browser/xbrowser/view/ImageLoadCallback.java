/*
 * Receives the result of a remote thumbnail load for one quick site. A non-null bitmap for an item
 * with a URL is shown through the main handler and also saved as that site's icon in the
 * quick-site repository. Any other result puts the placeholder back. Both image-view updates are
 * posted, while saveIcon runs on the calling thread.
 */
package acr.browser.xbrowser.view;


import android.graphics.Bitmap;

final class ImageLoadCallback implements BitmapCallback {
    final GridAdapter adapter;
    final QuickSite item;
    final AsyncImageView imageView;

    ImageLoadCallback(GridAdapter adapter, QuickSite item, AsyncImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null && this.item.url != null) {
            MainThreadHandler.mainHandler.post(new SetBitmapRunnable(this, bitmap));
            BrowserViewManager.getInstance().getQuickSiteRepository().saveIcon(this.item.url, bitmap);
        } else {
            MainThreadHandler.mainHandler.post(new ResetImageRunnable(this));
        }
    }
}
