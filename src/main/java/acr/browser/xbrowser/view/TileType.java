package acr.browser.xbrowser.view;

/**
 * The kinds of a tile of the older shortcut database; QuickSitePresenter maps its type column to
 * these.
 */
final class TileType {
    static final int DEFAULT = 0;
    static final int BOOKMARK = 1;
    static final int HISTORY = 2;
    static final int FOLDER = 3;
}
