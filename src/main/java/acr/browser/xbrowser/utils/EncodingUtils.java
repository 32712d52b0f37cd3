package acr.browser.xbrowser.utils;

import android.util.Base64;

public final class EncodingUtils {

    /**
     * URL-safe Base64 (RFC 4648 section 5) in one line, so the result can stand in a query
     * parameter.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
