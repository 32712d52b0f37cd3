/*
 * A QuickSite with an added public int index field.
 */
package acr.browser.xbrowser.view;

final class IndexedQuickAccessItem extends QuickSite {
    public int index;
}
