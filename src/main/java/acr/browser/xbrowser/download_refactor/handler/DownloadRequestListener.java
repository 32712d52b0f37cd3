/*
 * Receives the result of the HEAD probe and chooses the download path. Audio or video types go to
 * MediaDownloadTask. Everything else, including an unknown or empty type, goes to
 * DownloadHandler.startDownload, with the activity as the context.
 */
package acr.browser.xbrowser.download_refactor.handler;

import acr.browser.xbrowser.download_refactor.notification.MediaDownloadTask;
import acr.browser.xbrowser.util.FileUtils;

import android.app.Activity;

final class DownloadRequestListener implements HeaderResultListener {
    final DownloadHandler handler;
    final String userAgent;
    final String referer;
    final Activity activity;
    /**
     * Always false here, and passed on to every MediaDownloadTask.
     */
    final boolean showDialog;

    DownloadRequestListener(DownloadHandler handler, Activity activity, String userAgent, String referer) {
        this.handler = handler;
        this.activity = activity;
        this.userAgent = userAgent;
        this.referer = referer;
        this.showDialog = false;
    }

    @Override
    public final void onHeadersResolved(String url, String mimeType, String contentDisposition, long contentLength) {
        boolean mediaDownload = false;
        String mainMime = FileUtils.getMainMimeType(mimeType);
        if (mainMime != null) {
            // While a media dialog is already showing, this result starts neither a media task nor
            // a normal download.
            if (MediaDownloadTask.isDialogShowing) {
                mediaDownload = true;
            } else if (mainMime.equalsIgnoreCase("audio") || mainMime.equalsIgnoreCase("video")) {
                mediaDownload = true;
                MediaDownloadTask task = new MediaDownloadTask(this.handler, this.activity, url, this.userAgent, contentDisposition, mimeType, contentLength, this.referer, this.showDialog);
                task.start();
            }
        }
        if (!mediaDownload) {
            // The activity meets startDownload's cast to Activity for the permission request.
            this.handler.startDownload(this.activity, url, this.userAgent, contentDisposition, mimeType, contentLength, this.referer);
        }
    }
}
