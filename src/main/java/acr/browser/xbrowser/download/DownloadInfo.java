/*
 * Mutable record of one download: URL, MIME type, content length, content disposition, a byte type
 * and a hidden flag. It also has finished and userAgent fields, which after construction only
 * copyFrom changes. The constructor fills the first six, copyFrom overwrites every field from
 * another instance, setType replaces the type, and getters expose every field except finished.
 */
package acr.browser.xbrowser.download;

public final class DownloadInfo {

    private String contentDisposition;
    private long contentLength;
    private boolean finished;
    private boolean hidden;
    private String mimeType;
    private byte type;
    private String url;
    private String userAgent;

    /**
     * Argument order: type, hidden, url, mimeType, contentLength, contentDisposition, and the URL
     * of the page that offers the file, which is not kept (userAgent stays empty).
     */
    public DownloadInfo(byte type, boolean hidden, String url, String mimeType, long contentLength, String contentDisposition, String pageUrl) {
        // The defaults for hidden, mimeType and type are overwritten just below. Only finished and
        // userAgent keep their initial values.
        finished = false;
        this.hidden = false;
        userAgent = "";
        this.mimeType = "";
        this.type = 0;
        this.type = type;
        this.hidden = hidden;
        this.url = url;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.contentDisposition = contentDisposition;
    }

    public final byte getType() {
        return type;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    /**
     * The String fields share references with the source object instead of being duplicated.
     */
    public final void copyFrom(DownloadInfo downloadinfo) {
        finished = downloadinfo.finished;
        hidden = downloadinfo.hidden;
        userAgent = downloadinfo.userAgent;
        contentDisposition = downloadinfo.contentDisposition;
        contentLength = downloadinfo.contentLength;
        url = downloadinfo.url;
        mimeType = downloadinfo.mimeType;
        type = downloadinfo.type;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getContentDisposition() {
        return contentDisposition;
    }

    public final long getContentLength() {
        return contentLength;
    }

    public final String getUrl() {
        return url;
    }
}
