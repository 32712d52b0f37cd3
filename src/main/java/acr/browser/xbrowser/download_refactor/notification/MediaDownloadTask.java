package acr.browser.xbrowser.download_refactor.notification;

import acr.browser.xbrowser.download_refactor.handler.DownloadHandler;

import android.app.Activity;

/**
 * Starts the download of an audio or video file once its headers are known. It shows no dialog of
 * its own (isDialogShowing stays false): the file goes through the handler's confirmation like
 * any other.
 */
public final class MediaDownloadTask extends Thread {
    public static boolean isDialogShowing = false;

    private final DownloadHandler handler;
    private final Activity activity;
    private final String url;
    private final String userAgent;
    private final String contentDisposition;
    private final String mimeType;
    private final long contentLength;
    private final String referer;

    public MediaDownloadTask(DownloadHandler handler, Activity activity, String url, String userAgent,
                             String contentDisposition, String mimeType, long contentLength, String referer,
                             boolean showDialog) {
        this.handler = handler;
        this.activity = activity;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.referer = referer;
    }

    @Override
    public final void run() {
        handler.startDownload(activity, url, userAgent, contentDisposition, mimeType, contentLength, referer);
    }
}
