/*
 * Tracks one byte range of a download task: its start, its end, how far it has downloaded, and
 * whether it was stopped. Any position that is still -1 has not been set yet.
 */
package acr.browser.xbrowser.download_refactor;

final class DownloadRange {

    final DownloadTask owner;
    private long start;
    private long downloaded;
    private long end;
    private boolean stopped;

    public DownloadRange(DownloadTask owner) {
        this.owner = owner;
        // All three positions start at -1, meaning not set. The getters return that sentinel until
        // a setter replaces it.
        start = -1;
        downloaded = -1;
        end = -1;
        stopped = false;
    }

    public DownloadRange(DownloadTask owner, long start, long end) {
        this.owner = owner;
        this.start = start;
        // Downloaded stays at -1 even when start and end are given, so a new range never counts as
        // complete.
        this.downloaded = -1;
        this.end = end;
        this.stopped = false;
    }

    public long getStart() {
        return this.start;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    // 重置 start 为 0
    public void resetStart() {
        this.start = 0;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getDownloaded() {
        return this.downloaded;
    }

    public long getEnd() {
        return this.end;
    }

    public boolean isComplete() {
        // Example: end 1023 with downloaded 1023 is complete. With downloaded -1 it is never
        // complete, even when end is also -1.
        return (this.downloaded != -1) && (this.end == this.downloaded);
    }

    public boolean isStopped() {
        return this.stopped;
    }

    @Override
    public String toString() {
        return "(" + this.start + " - " + this.end + ", " + this.downloaded + ")";
    }
}
