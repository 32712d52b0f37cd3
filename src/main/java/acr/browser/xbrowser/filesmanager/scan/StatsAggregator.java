/*
 * Maps the sorted FileItem list from scanPath to a FileStats. A null or empty list gives count 0
 * and total size 0.
 */
package acr.browser.xbrowser.filesmanager.scan;

import rx.functions.Func1;

import java.util.List;

final class StatsAggregator implements Func1 {
    final FileManager manager;
    StatsAggregator(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object call(Object value) {
        List items = (List) value;
        FileStats stats;
        if (items != null && items.size() != 0) {
            int count = 0;
            long totalSize = 0L;
            for (FileItem item : (List<FileItem>) items) {
                // Null entries are neither counted nor summed, so sizes 10, null and 30 give count
                // 2 and total 40.
                if (item != null) {
                    totalSize = item.size + totalSize;
                    count++;
                }
            }
            stats = new FileStats(count, totalSize);
        } else {
            stats = new FileStats();
        }
        return stats;
    }
}
