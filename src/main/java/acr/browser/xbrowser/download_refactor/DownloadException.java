/*
 * Checked exception for download failures, with or without a detail message.
 */
package acr.browser.xbrowser.download_refactor;

public final class DownloadException extends Exception {
    public DownloadException() {
    }

    public DownloadException(final String detailMessage) {
        super(detailMessage);
    }
}
