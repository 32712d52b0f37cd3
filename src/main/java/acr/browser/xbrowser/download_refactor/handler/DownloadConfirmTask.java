/*
 * Runs once the storage permissions are granted and shows the confirmation dialog for one
 * download. The dialog's title is a file name worked out from the URL, the disposition header and
 * the MIME type. Its message is the size, or a fixed text when the size is unknown. The name is
 * kept in a field that DownloadConfirmClickListener reads at click time. So onGranted must have
 * run before that listener fires.
 */
package acr.browser.xbrowser.download_refactor.handler;

import acr.browser.xbrowser.dialog.DialogUtils;
import acr.browser.xbrowser.download_refactor.Request;
import acr.browser.xbrowser.util.StringUtils;
import acr.browser.xbrowser.util.UrlUtils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;

import com.anthonycr.grant.PermissionsResultAction;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class DownloadConfirmTask extends PermissionsResultAction {
    final Request request;
    final String url;
    final String contentDisposition;
    final String mimeType;
    final long contentLength;
    final Context context;
    final DownloadHandler handler;
    /**
     * This dialog's own file name, read when its confirm button is clicked.
     */
    String fileName;

    /**
     * The request already carries the cookie, User-Agent, Referer and MIME type that
     * DownloadHandler.startDownload set on it.
     */
    DownloadConfirmTask(DownloadHandler handler, Request request, String url, String originalContentDisposition, String mimeType, long contentLength, Context context) {
        this.handler = handler;
        this.request = request;
        this.url = url;
        this.contentDisposition = originalContentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.context = context;
    }

    @Override
    public final void onGranted() {
        String url = this.url;
        String contentDisposition = this.contentDisposition;
        String mimeType = this.mimeType;
        // StringUtils.defaultIfEmpty chooses between the header value and the URL's path. This
        // gives the name guess something to work from when the header is null or empty, as it is
        // on the Flash path.
        String resolvedDisposition = StringUtils.defaultIfEmpty(contentDisposition, StringUtils.getUrlPath(url));
        this.fileName = UrlUtils.guessFileName(url, resolvedDisposition, mimeType);
        // Spaces become underscores, so "my clip.mp4" becomes "my_clip.mp4".
        this.fileName = this.fileName.replace(" ", "_");
        String formattedSize = this.context.getString(R.string.ko);
        // A length of -1 (failed or non-200 HEAD probe) or 0 (Flash path) keeps the fixed text
        // instead of a formatted size such as "2.5 MB".
        if (this.contentLength > 0) {
            formattedSize = Formatter.formatFileSize(this.context, this.contentLength);
        }
        // The listener gets the length itself, for the free-space check.
        DownloadConfirmClickListener listener = new DownloadConfirmClickListener(this, this.contentLength);
        // Both buttons share one listener, which starts the download only on the positive button
        // (which == -1). The negative button just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this.context).setTitle(this.fileName).setMessage(this.context.getString(R.string.b9, formattedSize)).setPositiveButton(this.context.getResources().getString(R.string.a6), listener).setNegativeButton(this.context.getResources().getString(R.string.a3), listener).create();
        DialogUtils.showDialog(this.context, dialog);
    }

    /**
     * With the permission refused, the request built in startDownload is dropped and nothing is
     * downloaded.
     */
    @Override
    public final void onDenied(String permission) {
    }
}
