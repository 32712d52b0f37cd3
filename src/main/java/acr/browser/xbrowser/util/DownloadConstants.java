package acr.browser.xbrowser.util;

/**
 * The modes a download starter is given.
 */
public final class DownloadConstants {
    public static final int defaultMode = 0;
    public static final int MODE_REPLACE = 1;
}
