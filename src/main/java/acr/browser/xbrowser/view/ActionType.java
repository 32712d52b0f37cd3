package acr.browser.xbrowser.view;

/**
 * The results a GridFetcher reports, numbered from 1: the site info, fetched as text, and the
 * icon, fetched as bytes.
 */
final class ActionType {
    static final int FETCH_INFO = 1;
    static final int FETCH_ICON = 2;
    static final int TEXT = FETCH_INFO;
    static final int BYTES = FETCH_ICON;

    static int[] values() {
        return new int[] {FETCH_INFO, FETCH_ICON};
    }
}
