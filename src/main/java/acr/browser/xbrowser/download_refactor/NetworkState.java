package acr.browser.xbrowser.download_refactor;

/**
 * What the network allows for one download, as DownloadItem.start works it out.
 */
final class NetworkState {
    static final int OK = 1;
    static final int NO_CONNECTION = 2;
    static final int TYPE_DISALLOWED = 3;
    static final int MOBILE_UNUSABLE = 4;
    static final int MOBILE_NOT_RECOMMENDED = 5;
    static final int BLOCKED = 6;
}
