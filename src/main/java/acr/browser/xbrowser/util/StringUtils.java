package acr.browser.xbrowser.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Fallbacks for the strings that name a download.
 */
public final class StringUtils {

    /**
     * The first string unless it is null or empty, else the second.
     */
    public static String defaultIfEmpty(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The path of a URL, e.g. "/files/a.mp3" for "http://host/files/a.mp3?x=1"; "" when it has
     * none.
     */
    public static String getUrlPath(String url) {
        if (url == null) {
            return "";
        }
        return nullToEmpty(Uri.parse(url).getPath());
    }
}
