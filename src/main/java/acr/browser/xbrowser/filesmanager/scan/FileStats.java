package acr.browser.xbrowser.filesmanager.scan;

/**
 * Number and total size of the scanned files.
 */
public final class FileStats
{
    public int count = 0;
    public long totalSize = 0;

    public FileStats()
    {
    }

    /**
     * Both fields stay zero when nothing was counted; see StatsAggregator.
     */
    public FileStats(int count, long totalSize)
    {
        this.count = count;
        this.totalSize = totalSize;
    }
}
