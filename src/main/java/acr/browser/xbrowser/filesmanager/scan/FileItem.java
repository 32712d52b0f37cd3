/*
 * Serializable record of one scanned file's name, path, byte size and modification time, built by
 * FileItemMapper and ordered by toSortedList in scanPath.
 */
package acr.browser.xbrowser.filesmanager.scan;

import java.io.Serializable;

/**
 * A scanned file; sorts newest first.
 */
public final class FileItem implements Serializable, Comparable {
    public String name;
    public String path;
    public long size;
    public long lastModified;

    public FileItem(String name, String path, long size, long lastModified) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }

    @Override
    public final int compareTo(Object item) {
        FileItem fileItem = (FileItem) item;
        int rez = 0;

        // A null argument compares as equal (0). Otherwise a larger lastModified sorts first: 200
        // against 100 gives -1, and 100 against 200 gives 1.
        if (fileItem != null) {
            if (lastModified > fileItem.lastModified)
                rez = -1;
            else
                rez = lastModified == fileItem.lastModified ? 0 : 1;
        }
        return rez;
    }
}
