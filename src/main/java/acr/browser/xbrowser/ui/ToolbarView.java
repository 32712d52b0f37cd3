package acr.browser.xbrowser.ui;

/**
 * The browser's toolbar as a tab holds it (ContentTab.toolbar); nothing calls its members yet.
 */
public final class ToolbarView {
}
