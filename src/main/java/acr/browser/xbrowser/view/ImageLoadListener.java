/*
 * Adapts an ImageRequest outcome to a BitmapCallback for one AsyncImageView.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

final class ImageLoadListener
implements ImageRequestCallback
{
  final AsyncImageView view;
  final BitmapCallback callback;

  ImageLoadListener(AsyncImageView asyncImageView, BitmapCallback bitmapCallback)
  {
    view = asyncImageView;
    callback = bitmapCallback;
  }

  @Override
  public final void onSuccess(ImageRequest imageRequest)
  {
    Bitmap bitmap = (Bitmap)imageRequest.getResult();
    // The URLs are compared case-insensitively, so a late result for a URL the view no longer
    // holds is not delivered. A null bitmap on success is dropped as well.
    if ((bitmap != null) && (view.url.equalsIgnoreCase(imageRequest.getUrl())))
    {
      if (callback != null) {
        callback.onBitmapLoaded(bitmap);
      }
    }
  }

  @Override
  public final void onFailure(ImageRequest imageRequest, Exception exception)
  {
    // Failure reports null to the callback whatever the URL.
    if (callback != null)
      callback.onBitmapLoaded(null);
  }
}
