/*
 * A two-button dialog with no choice list, set up entirely in its constructor by filling
 * BaseDownloadDialog's fields, whose text-entry and button callbacks both have empty bodies.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;

import android.content.Context;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class ClearHistoryDialog extends BaseDownloadDialog {

    final DownloadDialogs dialogs;

    public ClearHistoryDialog( DownloadDialogs downloaddialogs, Context context) {
        super();
        dialogs = downloaddialogs;
        this.context = context;
        type = 1;
        title = getString(R.string.cj);
        choices = null;
        String s = getString(R.string.lc);
        String as[] = new String[2];
        as[0] = s;
        String s1 = getString(R.string.a3);
        as[1] = s1;
        // The button order is fixed here: index 0 holds the R.string.lc label and index 1 the
        // R.string.a3 label.
        buttons = as;
    }

    public final void onTextEntered(String s) {
    }

    /**
     * onButtonClick ignores its index, so neither button has an effect.
     */
    public final void onButtonClick(int i) {
    }
}
