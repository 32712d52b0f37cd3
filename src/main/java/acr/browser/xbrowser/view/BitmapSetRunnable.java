package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

final class BitmapSetRunnable
    implements Runnable
{

    BitmapSetRunnable(QueuedImageCallback callback, Bitmap bitmap)
    {
        super();
        owner = callback;
        this.bitmap = bitmap;
    }

    public final void run()
    {
        // Touches the view, so it must run on the UI thread; QueuedImageCallback posts it there.
        owner.imageView.setImageBitmap(bitmap);
    }

    final Bitmap bitmap;
    final QueuedImageCallback owner;
}
