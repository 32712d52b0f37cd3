package acr.browser.xbrowser.util;

import acr.browser.xbrowser.BrowserApp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

public final class FileUtils {
	/**
	 * Rows are {extension with dot, MIME type, category}. Duplicates resolve differently:
	 * getMimeType keeps the last match, so ".xml" gives "text/plain", while the category and
	 * extension lookups stop at the first match.
	 */
	private static final String[][] mimeTable = { { ".3gp", "video/3gpp", "video" }, { ".aiff", "audio/x-aiff", "audio" }, { ".apk", "application/vnd.android.package-archive", "apk" },
			{ ".apk.1", "application/vnd.android.package-archive", "apk" }, { ".asf", "video/x-ms-asf", "video" }, { ".au", "audio/basic", "audio" }, { ".avi", "video/x-msvideo", "video" },
			{ ".bin", "application/octet-stream", "other" }, { ".bmp", "image/bmp", "pic" }, { ".c", "text/plain", "doc" }, { ".class", "application/octet-stream", "other" },
			{ ".conf", "text/plain", "doc" }, { ".cpp", "text/plain", "doc" }, { ".doc", "application/msword", "doc" },
			{ ".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "doc" }, { ".dot", "application/msword", "doc" },
			{ ".dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "doc" }, { ".exe", "application/octet-stream", "other" },
			{ ".flv", "video/x-flv", "video" }, { ".gif", "image/gif", "pic" },
			{ ".psd", "image/psd", "pic" }, { ".raf", "image/x-fuji-raf", "pic" }, { ".nef", "image/x-nikon-nef", "pic" }, { ".kdc", "image/kdc", "pic" },
			{ ".orf", "image/x-olympus-orf", "pic" }, { ".dng", "image/dng", "pic" }, { ".arw", "image/arw", "pic" },
			{ ".webp", "image/webp", "pic" }, { ".gtar", "application/x-gtar", "zip" }, { ".gz", "application/x-gzip", "zip" }, { ".h", "text/plain", "doc" },
			{ ".htm", "text/html", "doc" }, { ".html", "text/html", "doc" }, { ".mht", "text/html", "offline_pages" }, { ".jar", "application/java-archive", "zip" },
			{ ".java", "text/plain", "doc" }, { ".jpeg", "image/jpeg", "pic" }, { ".jpg", "image/jpeg", "pic" }, { ".js", "application/x-javascript", "doc" },
			{ ".log", "text/plain", "doc" }, { ".m3u", "audio/x-mpegurl", "audio" }, { ".m4a", "audio/mp4a-latm", "audio" }, { ".m4b", "audio/mp4a-latm", "audio" },
			{ ".m4p", "audio/mp4a-latm", "audio" }, { ".m4u", "video/vnd.mpegurl", "video" }, { ".m4v", "video/x-m4v", "video" }, { ".mid", "audio/midi", "audio" },
			{ ".midi", "audio/midi", "audio" }, { ".mp1", "audio/mp1", "audio" }, { ".ra", "audio/x-realaudio", "audio" }, { ".ram", "audio/x-pn-realaudio", "audio" },
			{ ".ape", "audio/ape", "audio" }, { ".aac", "audio/aac", "audio" }, { ".aif", "audio/aiff", "audio" }, { ".cda", "audio/cda", "audio" },
			{ ".flac", "audio/flac", "audio" }, { ".mov", "video/quicktime", "video" }, { ".mp2", "audio/x-mpeg", "audio" }, { ".mp3", "audio/x-mpeg", "audio" },
			{ ".mp4", "video/mp4", "video" }, { ".webm", "video/webm", "video" }, { ".ts", "video/MP2T", "video" }, { ".rm", "video/rm", "video" },
			{ ".f4v", "video/f4v", "video" }, { ".3g2", "video/3gpp2", "video" }, { ".navi", "video/navi", "video" }, { ".mkv", "video/mkv", "video" },
			{ ".mpc", "application/vnd.mpohun.certificate", "other" }, { ".mpe", "video/mpeg", "video" }, { ".mpeg", "video/mpeg", "video" },
			{ ".mpg", "video/mpeg", "video" }, { ".mpg4", "video/mp4", "video" }, { ".mpga", "audio/mpeg", "audio" },
			{ ".msg", "application/vnd.ms-outlook", "other" }, { ".ogg", "audio/ogg", "audio" }, { ".pdf", "application/pdf", "doc" },
			{ ".png", "image/png", "pic" }, { ".pps", "application/vnd.ms-powerpoint", "doc" }, { ".ppt", "application/vnd.ms-powerpoint", "doc" },
			{ ".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "doc" }, { ".prop", "text/plain", "doc" },
			{ ".rar", "application/rar", "zip" }, { ".rc", "text/plain", "doc" }, { ".rmvb", "application/vnd.rn-realmedia-vbr", "video" }, { ".rtf", "application/rtf", "doc" },
			{ ".sh", "text/plain", "doc" }, { ".tar", "application/x-tar", "zip" }, { ".tif", "image/tiff", "pic" }, { ".tiff", "image/tiff", "pic" },
			{ ".tgz", "application/x-compressed", "zip" }, { ".txt", "text/plain", "doc" }, { ".v", "video/*", "video" }, { ".wmv", "video/x-ms-wmv", "video" },
			{ ".wav", "audio/x-wav", "audio" }, { ".wma", "audio/x-ms-wma", "audio" }, { ".wps", "application/vnd.ms-works", "doc" },
			{ ".xls", "application/vnd.ms-excel", "doc" }, { ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "doc" }, { ".xml", "text/xml", "doc" },
			{ ".xml", "text/plain", "doc" }, { ".z", "application/x-compress", "zip" }, { ".zip", "application/zip", "zip" }, { ".7z", "application/x-7z-compressed", "zip" },
			{ ".cab", "application/vnd.ms-cab-compressed", "zip" }, { ".vob", "video/x-ms-vob", "video" }, { "", "*/*", "other" } };

	// returns 0 when an activity was started, 4096 otherwise
	public static int openFile(Context context, File file) {
		// A null context skips straight to the 4096 result.
		if (context != null) {
			try {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// A file:// URI may not leave the app; the app's FileProvider hands the viewer a
				// content URI it may read.
				Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
				// Without this grant the receiving viewer could not read the content URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				String type = getMimeType(file);
				intent.setDataAndType(uri, type);
				context.startActivity(intent);
				return 0;
			} catch (ActivityNotFoundException e) {
				return 4096;
			} catch (SecurityException e) {
				// Security and other failures, such as getUriForFile rejecting a file outside the
				// provider's configured paths, are printed and fall through to the 4096 result.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 4096;
	}

	/**
	 * Returns null when the context or path is null, the file is missing, the archive can't be
	 * parsed, or memory runs out while loading the icon.
	 */
	public static Drawable getApkIcon(Context context, String apkPath) {
		if (context == null || apkPath == null || (new File(apkPath).exists() == false)) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			// Pointing both source paths at the archive lets loadIcon read the icon from the file
			// itself.
			appInfo.sourceDir = apkPath;
			appInfo.publicSourceDir = apkPath;
			try {
				Drawable da = appInfo.loadIcon(pm);
				return da;
			} catch (OutOfMemoryError eo) {
				eo.printStackTrace();
			}
		} else {
			return null;
		}
		return null;
	}

	public static String getMimeType(File file) {
		String mimetype = "*/*";
		String fName = file.getName();
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex >= 0) {
			String end = fName.substring(dotIndex, fName.length()).toLowerCase();
			if (end.equals("")) {
				return mimetype;
			}
			// There is no break, so later rows overwrite earlier ones and the last matching row
			// wins.
			for (int i = 0; i < mimeTable.length; i++) {
				if (end.equals(mimeTable[i][0])) {
					mimetype = mimeTable[i][1];
				}
			}
		}
		return mimetype;
	}

	/**
	 * True for any case of the ".cmdownload" extension, for example "song.mp3.CMDOWNLOAD".
	 */
	public static boolean isCmDownloadFile(String fullName) {
		String end = getExtension(fullName);
		return TextUtils.equals(end, ".cmdownload");
	}

	/**
	 * An extension missing from the table counts as "other", and a name with no extension matches
	 * only "other". For example, "clip.webm" matches "video".
	 */
	public static boolean isOfCategory(String fullName, String category) {
		String end = getExtension(fullName);
		if (!TextUtils.isEmpty(end)) {
			String foundCategory = "other";
			for (int i = 0; i < mimeTable.length; i++) {
				if (end.equals(mimeTable[i][0])) {
					foundCategory = mimeTable[i][2];
					break;
				}
			}
			return TextUtils.equals(foundCategory, category);
		} else {
			return TextUtils.equals(category, "other");
		}
	}

	public static String getCategoryFromPath(String pathString) {
		// Strips the directories first, so only the file name's last dot counts. A null path gives
		// "other".
		if (pathString != null) {
			String fullName = new File(pathString).getName();
			int dotIndex = fullName.lastIndexOf(".");
			if (dotIndex >= 0) {
				String end = fullName.substring(dotIndex, fullName.length()).toLowerCase();
				if (end.equals("")) {
					return "other";
				}
				for (int i = 0; i < mimeTable.length; i++) {
					if (end.equals(mimeTable[i][0])) {
						return mimeTable[i][2];
					}
				}
				return "other";
			}
		}
		return "other";
	}

	public static String getCategoryFromMime(String mime) {
		if (mime != null) {
			// The match is exact and case-sensitive, and the first row wins:
			// "application/octet-stream" gives "other" and "text/html" gives "doc".
			for (int i = 0; i < mimeTable.length; i++) {
				if (mime.equals(mimeTable[i][1])) {
					return mimeTable[i][2];
				}
			}
			return "other";
		}
		return "other";
	}

	public static String getMainMimeType(String mime) {
		// Keeps the part before the first slash: "video/mp4" gives "video", a string with no slash
		// comes back whole, and null gives "".
		if (mime == null) {
			return "";
		}
		int index = mime.indexOf("/");
		if (index != -1) {
			mime = mime.substring(0, index);
		}
		return mime;
	}

	public static String getCategoryFromName(String fullName) {
		// Takes the text from the last dot anywhere in the string. For "a.b/c", the slash ends up
		// in the extension and the result is "other". "Report.PDF" gives "doc".
		if (fullName != null) {
			int dotIndex = fullName.lastIndexOf(".");
			if (dotIndex >= 0) {
				String end = fullName.substring(dotIndex, fullName.length()).toLowerCase();
				if (end.equals("")) {
					return "other";
				}
				for (int i = 0; i < mimeTable.length; i++) {
					if (end.equals(mimeTable[i][0])) {
						return mimeTable[i][2];
					}
				}
				return "other";
			}
		}
		return "other";
	}

	/**
	 * The extension, without its dot, of the first table row with this MIME type; null when none
	 * has it. For example "video/x-flv" gives "flv".
	 */
	public static String guessExtensionFromMimeType(String mime) {
		// The match is case-sensitive. Since equals is called on the table entry, a null mime
		// matches no row and gives null.
		for (int i = 0; i < mimeTable.length; i++) {
			if (mimeTable[i][1].equals(mime)) {
				return mimeTable[i][0].substring(1);
			}
		}
		return null;
	}

	/**
	 * Null or empty input and names without a dot give "". Otherwise the result is the lowercased
	 * text from the file name's last dot, for example "dir/Video.MP4" gives ".mp4".
	 */
	private static String getExtension(String fullName) {
		String end = "";
		if (TextUtils.isEmpty(fullName)) {
			return end;
		}
		fullName = new File(fullName).getName();
		int dotIndex = fullName.lastIndexOf(".");
		if (dotIndex < 0) {
			return end;
		}
		end = fullName.substring(dotIndex, fullName.length()).toLowerCase();
		if (TextUtils.isEmpty(end)) {
			return "";
		}
		return end;
	}

	/**
	 * A file that was moved away: scanning its old path drops it from the media store.
	 */
	public static void notifyFileRemoved(String path) {
		// No MIME types or completion callback are passed, and the static application context
		// means the caller supplies none.
		MediaScannerConnection.scanFile(BrowserApp.appContext, new String[]{path}, null, null);
	}
}
