package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

final class BitmapSetRunnable
    implements Runnable
{

    BitmapSetRunnable(ImageLoadCallback3 imageloadcallback3, Bitmap bitmap1)
    {
        super();
        owner = imageloadcallback3;
        bitmap = bitmap1;
    }

    public final void run()
    {
        // Touches the view, so it must run on the UI thread; ImageLoadCallback3 posts it there.
        owner.imageView.setImageBitmap(bitmap);
    }

    final Bitmap bitmap;
    final ImageLoadCallback3 owner;
}
