package acr.browser.xbrowser.download_refactor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The file of one transfer. Until it is finished the file holds room for the whole content
 * (block.size bytes) and, after it, the block: the record of its ranges, so that a later run goes
 * on where this one stopped. The finished file is cut back to the content.
 */
final class DownloadTask {
    final RandomAccessFile file;
    final Block block;
    final RangeManager ranges;
    volatile boolean cancelled;

    DownloadTask(File path, long size) throws IOException {
        this.file = new RandomAccessFile(path, "rw");
        this.block = new Block(size);
        this.ranges = new RangeManager(this);
    }

    /**
     * True when the file already has room for the content, so only the record is written.
     */
    static boolean canWriteDirectly(DownloadTask task) {
        try {
            return task.file.length() >= task.block.size;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A file without that room holds no record of an earlier run: the whole content is fetched.
     */
    static void prepareAllocation(DownloadTask task) {
        task.ranges.reset();
    }

    final class Block {
        final long size;

        Block(long size) {
            this.size = size;
        }

        byte[] readData() {
            return ranges.toBytes();
        }
    }
}
