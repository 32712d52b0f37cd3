package acr.browser.xbrowser.utils;

/**
 * Told of a file that a page offers: its URL, MIME type, content disposition and length (-1 when
 * unknown).
 */
public interface DownloadListener {

    void onDownloadStart(String uri, String mimeType, String contentDisposition, long contentLength);
}
