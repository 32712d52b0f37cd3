package acr.browser.xbrowser.request;

/**
 * The request BrowserCallback.loadUrl takes; nothing in the app calls a member of it.
 */
public interface UrlRequest {
}
