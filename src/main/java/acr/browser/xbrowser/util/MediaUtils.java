/*
 * Classifies video MIME types the app accepts and filters repeated download requests.
 * isNewDownload keeps the last file name and content type in static fields guarded by one lock, so
 * each call compares against the call before it.
 */
package acr.browser.xbrowser.util;

import android.os.Build;
import android.webkit.URLUtil;

public final class MediaUtils{
	private static final Object lock = new LockObject();
	@SuppressWarnings("WeakerAccess")
	static String[][] mediaTypes = {
			{ "video/mp4", "mp4"},
			{ "video/mp4", "m4v"},
			{ "audio/x-m4a", "m4a"},
			{ "audio/mp3", "mp3"},
			{ "video/ogg", "ogv"},
			{ "video/ogg", "ogm"},
			{ "audio/ogg", "ogg"},
			{ "audio/ogg", "oga"},
			{ "audio/ogg", "opus"},
			{ "video/webm", "webm"},
			{ "audio/webm", "webm"},
			{ "audio/wav", "wav"},
			};
	private static String lastFileName = "";
	private static String lastContentType = "";

	public static boolean isSupportedVideo(String url, final String mime) {
		if (url == null || mime==null) {
			return false;
		}
		// this site's placeholder upload file is not treated as a video
		if (url.contains("nhentai.net")) {
			final String fileName = URLUtil.guessFileName(url, null, mime);
			if (fileName != null) {
				if (fileName.equals("uploadMP4.mp4")) {
					return false;
				}
			}
		}
		// These types are accepted on any API level; Matroska is accepted only from Ice Cream
		// Sandwich on.
		final boolean isSupported = mime.equals("video/mp4") || mime.equals("video/3gp") || mime.equals("video/3gpp") || mime.equals("video/mpg");
		if (isSupported) {
			return true;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return false;
		}
		return mime.equals("video/x-matroska");
	}

	/**
	 * An empty url clears the remembered pair and returns true. Otherwise the file name guessed
	 * from the url and the type are compared with the last pair: the same pair returns false, and
	 * a new pair is stored and returns true. For example, "h/a.mp4" with "video/mp4" twice gives
	 * true, then false.
	 */
	public static boolean isNewDownload(String url, final String mimetype) {
		synchronized(lock) {
			if(url != null && url.equals("")){
				lastFileName = "";
				lastContentType = "";
			}else if(lastFileName==null||lastContentType==null){
				return false;
			}else{
				final String fileName = URLUtil.guessFileName(url, null, null);
				// A missing type is kept as "", so the null check above does not block later calls.
				final String contentType = mimetype == null ? "" : mimetype;
				if (lastFileName.equals(fileName)&&lastContentType.equals(contentType)) {
					return false;
				} else {
					lastFileName = fileName;
					lastContentType = contentType;
				}
			}
		}
		return true;
	}
}
