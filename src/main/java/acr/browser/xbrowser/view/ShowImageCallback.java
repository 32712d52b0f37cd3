package acr.browser.xbrowser.view;

import android.graphics.Bitmap;


/**
 * Hands a loaded bitmap to an AsyncImageView through MainThreadHandler.
 */
final class ShowImageCallback implements ImageRequestCallback {
    final AsyncImageView view;
    final boolean requireUrlMatch = true;
    final boolean cancelled = false;

    ShowImageCallback(AsyncImageView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(ImageRequest request) {
        Bitmap bitmap = (Bitmap) request.getResult();
        // ignore results for a url the view no longer shows
        if (((requireUrlMatch) && ((this.view.url == null) || (request.getUrl() == null) || (!request.getUrl().equals(this.view.url)))) || (bitmap == null))
            return;
        // The bitmap reaches the view through a posted ImageSetTask rather than being set in this
        // callback.
        MainThreadHandler.mainHandler.post(new ImageSetTask(this, bitmap));
    }

    @Override
    public final void onFailure(ImageRequest request, Exception exception) {
        // Failures are only logged, and nothing is posted to the view.
        exception.printStackTrace();
    }
}
