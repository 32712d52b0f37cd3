/*
 * Receives the storage-permission result for one download, and on a denial nothing happens. On a
 * grant it stores the guessed file name on the DownloadStarter and formats the size. It then shows
 * a confirmation dialog whose positive and negative buttons share one DownloadConfirmListener,
 * which acts only on the positive one.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.dialog.DialogUtils;

import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;

import com.anthonycr.grant.PermissionsResultAction;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class StoragePermissionCallback extends PermissionsResultAction {

    final DownloadStarter starter;
    final String url;
    final String contentDisposition;
    final String mimeType;
    final long contentLength;

    StoragePermissionCallback(DownloadStarter downloadstarter, String url, String contentDisposition, String mimeType,
                              long contentLength) {
        super();
        starter = downloadstarter;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public final void onDenied(String s) {
    }

    @Override
    public final void onGranted() {
        starter.fileName = DownloadStarter.guessFileName(url, contentDisposition, mimeType);
        // Spaces become underscores, e.g. my clip.mp4 becomes my_clip.mp4. This changed name is
        // the dialog title and is also passed on when the download starts.
        starter.fileName = starter.fileName.replace(" ", "_");
        // A length of zero or less shows the R.string.ko text. A positive length is formatted by
        // Formatter.formatFileSize into a short text with a unit.
        String size = contentLength <= 0L ? starter.activity.getString(R.string.ko) : Formatter
                .formatFileSize(starter.activity, contentLength);
        // The listener gets the length itself, for the free-space check.
        DownloadConfirmListener downloadconfirmlistener = new DownloadConfirmListener(this, contentLength);
        AlertDialog.Builder builder = new AlertDialog.Builder(starter.activity);
        // The size text fills the placeholder in R.string.b9.
        String message = starter.activity.getString(R.string.b9, size);
        AlertDialog alertdialog = builder.setTitle(starter.fileName).setMessage(message)
                .setPositiveButton(starter.activity.getResources().getString(R.string.a6),
                        downloadconfirmlistener)
                .setNegativeButton(starter.activity.getResources().getString(R.string.a3),
                        downloadconfirmlistener).create();
        DialogUtils.showDialog(starter.activity, alertdialog);
        (new StringBuilder("Downloading: ")).append(starter.fileName);
    }
}
