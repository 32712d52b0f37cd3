/*
 * Background step of ImageLoader.loadImage: it starts the request for one image and records the
 * request id under its url, so that cancel can find it.
 */
package acr.browser.xbrowser.view;

import android.text.TextUtils;

final class LoadImageTask implements Runnable {
	
	final ImageLoader loader;
	final ImageRequest request;
	final ImageRequestCallback callback;

	LoadImageTask(ImageLoader loader, ImageRequest request, ImageRequestCallback callback) {
		this.loader = loader;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// A null request or an empty url ends the task without notifying the callback.
		if (request == null) {
			return;
		}
		
		final String url = request.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		
		final int id = loader.queue.request(url, new BitmapLoadCallback(loader, request, callback, url));

		synchronized (loader.pending) {
			loader.pending.put(url, Integer.valueOf(id));
		}
	}
}
