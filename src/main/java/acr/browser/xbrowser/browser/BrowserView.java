package acr.browser.xbrowser.browser;

/**
 * The view a BrowserCallback hands out; nothing in the app calls a member of it.
 */
public interface BrowserView {
}
