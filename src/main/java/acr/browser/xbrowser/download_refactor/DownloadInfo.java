/*
 * A serializable record of one download's metadata and byte counts, with helpers that derive the
 * shown file name and the percentage done.
 */
package acr.browser.xbrowser.download_refactor;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public final class DownloadInfo implements Serializable {
    public long downloadedBytes;
    public String fileName;
    public int flags;
    public Date date;
    public long id;
    public int errorCode;
    public String mimeType;
    public String url;
    public String path;
    public int status;
    public int type;
    public long totalBytes;

    /**
     * Takes the last segment of path, not the fileName field. A null path makes the File
     * constructor throw.
     */
    public String getFileName(){
        String fn = new File(this.path).getName();
        return fn;
    }

    public boolean hasKnownSize() {
        return this.totalBytes > 0;
    }

    /**
     * Returns 0 when the total is unknown (zero or less) or nothing has been downloaded yet.
     * Otherwise it returns the ratio times 100; for example, 250 of 1000 bytes gives 25.0.
     */
    public float getProgress() {
        float f = 0;
        if (this.totalBytes <= 0 || this.downloadedBytes <= 0) {
            return f;
        } else {
            return 100 * ((float) (((double) this.downloadedBytes) / ((double) this.totalBytes)));
        }
    }
}
