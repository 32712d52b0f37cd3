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
    public DownloadInfo(byte byte0, boolean flag, String s, String s1, long l, String s2, String s3) {
        // finished starts false and has no setter; only copyFrom changes it.
        finished = false;
        hidden = false;
        userAgent = "";
        mimeType = "";
        // These defaults are overwritten at once by the arguments, null included.
        type = 0;
        type = byte0;
        hidden = flag;
        url = s;
        mimeType = s1;
        contentLength = l;
        contentDisposition = s2;
    }

    public final byte getType() {
        return type;
    }

    public final void setType(byte byte0) {
        type = byte0;
    }

    /**
     * Copies every field, finished included. The strings are shared, not duplicated.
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
