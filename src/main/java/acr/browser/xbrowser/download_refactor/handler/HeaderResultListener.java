/*
 * Receives the result of a HEAD probe: URL, MIME type, disposition header and length.
 */
package acr.browser.xbrowser.download_refactor.handler;

public interface HeaderResultListener {
    void onHeadersResolved(String url, String mimeType, String contentDisposition, long contentLength);
}
