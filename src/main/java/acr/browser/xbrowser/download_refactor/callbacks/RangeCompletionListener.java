package acr.browser.xbrowser.download_refactor.callbacks;

public interface RangeCompletionListener {
    /**
     * Index, start and progress are longs, unlike the int segment index of onChunkDone.
     */
    void onRangeDone(long downloadId, long rangeIndex, long rangeStart, long progress);
}
