package acr.browser.xbrowser.observer;

/**
 * An observer of a tab, as BrowserCallback adds and removes them; nothing in the app calls a
 * member of it.
 */
public interface TabObserver {
}
