/*
 * Checked exception for storage failures, with or without a detail message.
 */
package acr.browser.xbrowser.download_refactor;

public final class StorageException extends Exception {

    public StorageException() {
    }

    public StorageException(final String detailMessage) {
        super(detailMessage);
    }
}
