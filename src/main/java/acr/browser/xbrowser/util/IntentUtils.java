/*
 * Holds small intent and default-value helpers. openUrl sends a URL back into this app as a view
 * intent tagged with its source.
 */
package acr.browser.xbrowser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class IntentUtils{
	/**
	 * Fixed 480 by 800 defaults, read only through the getters below.
	 */
	private static int defaultWidth = 480;
	private static int defaultHeight = 800;

	public static int getDefaultHeight() {
		return defaultHeight;
	}

	public static int getDefaultWidth() {
		return defaultWidth;
	}
	
	public static List createList() {
		return new ArrayList();
	}

	public static File getFilesDirectory(Context context) {
		File directory = context.getFilesDir();
		return directory == null ? context.getFilesDir() : directory;
	}

	public static void openUrl(Context context, String url, String tag) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Starting an activity from a context that is not an activity needs a new task.
		if(!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		Uri uri = Uri.parse(url);
		if(tag== "_load_url_from_open_gp_"||tag== "_load_url_from_open_fb_"){
			// setFlags replaces the flags set so far, leaving only NEW_TASK for these two tags.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}else{
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		}
		intent.putExtra("_load_url_from_kbrowser_", tag);
		intent.setData(uri);
		intent.setPackage(context.getPackageName());
		context.startActivity(intent);
	}
}
