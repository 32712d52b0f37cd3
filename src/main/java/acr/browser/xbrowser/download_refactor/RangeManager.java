package acr.browser.xbrowser.download_refactor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The byte ranges of one transfer, sorted by start, and their record: the count, then start, end
 * and last byte downloaded of each, eight bytes apiece.
 */
final class RangeManager {
    final DownloadTask task;
    final ArrayList ranges = new ArrayList();

    RangeManager(DownloadTask task) {
        this.task = task;
    }

    /**
     * One range over the whole content, nothing of it downloaded.
     */
    final void reset() {
        ranges.clear();
        ranges.add(new DownloadRange(task, 0, task.block.size - 1));
    }

    /**
     * Reads the record left after the content; with none, or a broken one, starts afresh.
     */
    final void load() throws IOException {
        long recordLength = task.file.length() - task.block.size;
        byte[] data = new byte[(int) Math.max(0, Math.min(recordLength, 4 + 24 * 64))];
        task.file.seek(task.block.size);
        task.file.readFully(data);
        ranges.clear();
        try {
            int count = BigEndianBytes.readInt(data, 0);
            for (int i = 0; i < count; i++) {
                DownloadRange range = new DownloadRange(task, BigEndianBytes.readLong(data, 4 + 24 * i),
                        BigEndianBytes.readLong(data, 12 + 24 * i));
                range.setDownloaded(BigEndianBytes.readLong(data, 20 + 24 * i));
                ranges.add(range);
            }
            Collections.sort(ranges, new RangeStartComparator(this));
        } catch (StorageException e) {
            reset();
        }
        if (ranges.isEmpty()) {
            reset();
        }
    }

    /**
     * The first range not yet complete, or null when all are.
     */
    final DownloadRange next() {
        for (Object range : ranges) {
            if (!((DownloadRange) range).isComplete()) {
                return (DownloadRange) range;
            }
        }
        return null;
    }

    /**
     * Bytes downloaded over all ranges.
     */
    final long downloaded() {
        long sum = 0;
        for (Object o : ranges) {
            DownloadRange range = (DownloadRange) o;
            if (range.getDownloaded() != -1) {
                sum += range.getDownloaded() - range.getStart() + 1;
            }
        }
        return sum;
    }

    final byte[] toBytes() {
        byte[] data = new byte[4 + 24 * ranges.size()];
        try {
            BigEndianBytes.writeInt(data, 0, ranges.size());
            for (int i = 0; i < ranges.size(); i++) {
                DownloadRange range = (DownloadRange) ranges.get(i);
                BigEndianBytes.writeLong(data, 4 + 24 * i, range.getStart());
                BigEndianBytes.writeLong(data, 12 + 24 * i, range.getEnd());
                BigEndianBytes.writeLong(data, 20 + 24 * i, range.getDownloaded());
            }
        } catch (StorageException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }
}
