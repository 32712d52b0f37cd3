/*
 * Receives a loaded bitmap; ImageLoadListener passes null here when a request fails.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

public abstract interface BitmapCallback
{
  public abstract void onBitmapLoaded(Bitmap bitmap);
}
