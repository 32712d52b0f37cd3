/*
 * Hands the item's saved path, its hint, to MediaScanHelper; the constructor keeps only the item.
 */
package acr.browser.xbrowser.download_refactor;

final class ScanFileRunnable implements Runnable {
    final DownloadItem item;

    ScanFileRunnable(DownloadManager manager, long id, String fileName, DownloadItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        MediaScanHelper.scanFile(item.hint);
    }
}
