package acr.browser.xbrowser.util;

/**
 * Null-safe string checks.
 */
public final class StringUtils2 {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
