package acr.browser.xbrowser.download_refactor;

import android.os.StatFs;

/**
 * Free space of the file system that holds a path.
 */
final class StorageInfo {

    static long getAvailableBytes(String path) {
        return new StatFs(path).getAvailableBytes();
    }
}
