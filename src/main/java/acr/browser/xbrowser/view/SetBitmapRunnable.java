/*
 * Main-thread task that shows a successfully loaded bitmap in the thumbnail view of the callback
 * that posted it.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

final class SetBitmapRunnable implements Runnable {
    final ImageLoadCallback callback;
    final Bitmap bitmap;

    SetBitmapRunnable(ImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.callback.imageView.setImageBitmap(this.bitmap);
    }
}
