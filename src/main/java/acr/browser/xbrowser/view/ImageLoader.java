package acr.browser.xbrowser.view;

import android.content.Context;

import java.util.HashMap;

/**
 * Loads images by url and keeps track of the pending requests so that they
 * can be cancelled.
 *
 */
public final class ImageLoader {

	private Context context = null;
	
	ResourceRequester queue = null;
	HashMap pending = null;
	/**
	 * One loader per process, created by the first getInstance call.
	 */
	private static ImageLoader instance = null;

	/**
	 * Create a new ImageLoader instance
	 * 
	 * @param context to create the loader
	 */
	private ImageLoader(Context context) {
		if (this.context == null) {
			// The application context is kept so the singleton does not hold on to an activity.
			this.context = context.getApplicationContext();
		}
		
		if (this.queue == null) {
			this.queue = new ResourceRequester();
		}

		if (this.pending == null) {
			this.pending = new HashMap();
		}
	}

	/**
	 * Get an ImageLoader instance.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		// The context only matters on the first call; later contexts are ignored.
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * Load the image of the request
	 * 
	 * @param request the image to load
	 * @param listener the listener to notify
	 */
	public final void loadImage(ImageRequest request,
			ImageRequestCallback listener) {
		final LoadImageTask loader = new LoadImageTask(this, request, listener);
		// The url is the task key, which cancel uses to remove it again.
		TaskQueue.execute(request.getUrl(), loader);
	}

	/**
	 * Cancel the image download based on the request url
	 * 
	 * @param url the url of the request
	 */
	public final void cancel(final String url) {
		// remove the task from the queue, if it is not there, then cancel
		final boolean removed = TaskQueue.removeTask(url);

		// If the task was no longer queued, the request id stored under the url is cancelled
		// instead. pending is shared with LoadImageTask and BitmapLoadCallback, so every access
		// locks on it.
		if (!removed) {
			synchronized (pending) {
				final Integer id = (Integer) pending.get(url);
				if (id != null) {
					queue.cancel(id.intValue());
				}

				// The entry is removed even when no id was found.
				pending.remove(url);
			}
		}
	}
}
