package acr.browser.xbrowser.download_refactor.callbacks;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadItem;

import java.util.ArrayList;

public interface DownloadObserver {
    DownloadItem getDownload(long downloadId);

    /**
     * The status category and its code are ints, while the byte counts and speed below are longs.
     */
    void onStatusChanged(long downloadId, int status, int code);

    void onProgress(long downloadId, long downloadedBytes, long totalBytes, long speed);

    /**
     * Raw ArrayList, so element types are not checked at compile time.
     */
    void onLoaded(ArrayList downloads);

    void onAdded(boolean isNew, long downloadId, DownloadInfo downloadInfo);

    void onRemoved(boolean deleteFile, long[] ids);
}
