/*
 * Image-request callback for AsyncImageView. On success with a non-null bitmap whose request URL
 * matches the view's current URL, ignoring case, it appends a BitmapSetRunnable to the view's
 * pendingTasks and posts that newest task to the main handler; failure only prints the stack
 * trace.
 */
package acr.browser.xbrowser.view;


import android.graphics.Bitmap;

final class QueuedImageCallback
    implements ImageRequestCallback
{

    QueuedImageCallback(AsyncImageView view)
    {
        super();
        imageView = view;
    }

    public final void onFailure(ImageRequest imagerequest, Exception exception)
    {
        exception.printStackTrace();
    }

    public final void onSuccess(ImageRequest imagerequest)
    {
        Bitmap bitmap = (Bitmap)imagerequest.getResult();
        // A result for a URL the view no longer shows is dropped.
        if(bitmap != null && imageView.pendingTasks != null && imageView.url.equalsIgnoreCase(imagerequest.getUrl()))
        {
            imageView.pendingTasks.add(new BitmapSetRunnable(this, bitmap));
            if(imageView.pendingTasks != null && !imageView.pendingTasks.isEmpty())
            {
                MainThreadHandler.mainHandler.post((Runnable)imageView.pendingTasks.get(imageView.pendingTasks.size() - 1));
                return;
            }
        }
    }

    final AsyncImageView imageView;
}
