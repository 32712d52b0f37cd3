package acr.browser.xbrowser.view;

/**
 * What HttpExecutor does with a response: decode the body as text, hand over its bytes, or stop
 * after the headers.
 */
final class CacheMode {
    static final int TEXT = 0;
    static final int BYTES = 1;
    static final int HEADERS_ONLY = 2;
}
