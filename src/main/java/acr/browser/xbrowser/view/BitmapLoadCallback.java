package acr.browser.xbrowser.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Takes the raw bytes fetched for one image request, decodes them into a Bitmap and reports the
 * outcome to the optional ImageRequestCallback. On success, decode failure and error alike, it
 * then removes the url from the loader's pending map, so a later cancel no longer finds a request
 * id for it.
 */
final class BitmapLoadCallback extends SimpleResultCallback {
	final ImageLoader loader;
	final ImageRequest request;
	final ImageRequestCallback callback;
	
	final String url;

	BitmapLoadCallback(ImageLoader loader, ImageRequest request, ImageRequestCallback callback, String url) {
		this.loader = loader;
		this.request = request;
		this.callback = callback;
		
		this.url = url;
	}
	
	@Override
	public final void onSuccess(Object object) {
		// The success payload must be a byte array; this cast sits outside the try.
		byte[] result = (byte[])object;
		try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
            
			// BitmapFactory returns null for bytes it cannot decode, and that case is reported as
			// a failure instead of being stored on the request.
			if (bitmap != null) {
				request.setResult(bitmap);
				if (callback != null) {
					callback.onSuccess(request);
				}
			} else {
				if (callback != null) {
					callback.onFailure(request, new Exception("Decode failed"));
				}
			}
		} catch (OutOfMemoryError e) {
			// out of memory while decoding, the image is skipped and reported as a failure
			if (callback != null) {
				callback.onFailure(request, new Exception(e));
			}
		}

		// Locks the same map that LoadImageTask writes to, so the removal cannot interleave with a
		// put for the url.
		synchronized (loader.pending) {
			loader.pending.remove(url);
		}
	}
	
	@Override
	public final void onError(Exception exception) {
		if (callback != null) {
			callback.onFailure(request, exception);
		}

		synchronized (loader.pending) {
			loader.pending.remove(url);
		}
	}
}
