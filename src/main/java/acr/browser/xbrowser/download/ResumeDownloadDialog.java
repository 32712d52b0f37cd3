package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;
import acr.browser.xbrowser.util.IntentUtils;

import android.content.Context;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class ResumeDownloadDialog extends BaseDownloadDialog {

    final DownloadDialogs dialogs;
    final long downloadId;
    final String url;

    private ResumeDownloadDialog( DownloadDialogs downloaddialogs, Long long1, String s, Context context) {
        super();
        dialogs = downloaddialogs;
        this.context = context;
        url = s;
        // long1 is unboxed here, so a null id throws.
        downloadId = long1.longValue();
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

    ResumeDownloadDialog(DownloadDialogs downloaddialogs, Long long1, String s, Context context, byte byte0) {
        this(downloaddialogs, long1, s, context);
    }

    public final void onTextEntered(String s) {
    }

    /**
     * Only button 0 acts. It cancels the download and then reopens its URL with the download tag.
     */
    public final void onButtonClick(int i) {
        if (i == 0) {
            String s = url;
            // cancelDownloads takes a batch, so the single id is wrapped in a one-element array.
            long al[] = new long[1];
            al[0] = downloadId;
            DownloadController.getInstance().cancelDownloads(al, true);
            IntentUtils.openUrl(context, s, "_load_url_from_kbrowser_download_");
        }
    }
}
