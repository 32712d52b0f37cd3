package acr.browser.xbrowser.download_refactor.callbacks;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadItem;

import java.util.ArrayList;

public interface DownloadStore {
    DownloadItem getDownload(long downloadId);

    /**
     * Segment progress is an int, while range offsets and progress below are longs.
     */
    void updateSegment(long downloadId, int segmentIndex, int progress);

    void updateRange(long downloadId, long rangeIndex, long rangeStart, long progress);

    /**
     * Raw ArrayList, so element types are not checked at compile time.
     */
    void saveAll(ArrayList downloads);

    void saveSegment(boolean isActive, long downloadId, DownloadInfo downloadInfo);

    void removeSegments(boolean isActive, long[] ids);
}
