/*
 * Two-button dialog tied to one download id and URL. Its first button cancels that download
 * through DownloadController and then opens the URL with IntentUtils.openUrl. The other button has
 * no effect, and text entry is ignored.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;
import acr.browser.xbrowser.util.IntentUtils;

import android.content.Context;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class MimeTypeDialog extends BaseDownloadDialog {

    final DownloadDialogs dialogs;
    final long downloadId;
    final String url;

    MimeTypeDialog(DownloadDialogs downloaddialogs, long downloadId, String url, Context context) {
        super();
        dialogs = downloaddialogs;
        this.context = context;
        this.url = url;
        this.downloadId = downloadId;
        type = 1;
        title = getString(R.string.cc);
        choices = null;
        String s1 = getString(R.string.ll);
        String as[] = new String[2];
        as[0] = s1;
        String s2 = getString(R.string.a3);
        as[1] = s2;
        buttons = as;
    }

    public final void onTextEntered(String s) {
    }

    public final void onButtonClick(int which) {
        if (which == 0) {
            long al[] = new long[1];
            al[0] = downloadId;
            // cancelDownloads takes an array, so the single id is wrapped in a one-element array.
            DownloadController.getInstance().cancelDownloads(al, true);
            // The URL is opened only after the cancel call has returned.
            IntentUtils.openUrl(context, url, "_load_url_from_kbrowser_download_");
        }
    }
}
