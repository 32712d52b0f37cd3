package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.BrowserApp;

import android.media.MediaScannerConnection;

/**
 * Hands a saved file to the media scanner, so galleries and players list it.
 */
final class MediaScanHelper {

    static void scanFile(String path) {
        MediaScannerConnection.scanFile(BrowserApp.appContext, new String[]{path}, null, null);
    }
}
