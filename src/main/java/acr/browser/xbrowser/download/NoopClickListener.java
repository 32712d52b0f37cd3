/*
 * The DownloadManagerView passed in is stored but never read by onClick.
 */
package acr.browser.xbrowser.download;

import android.view.View;

/**
 * Click listener with an empty body.
 */
final class NoopClickListener implements android.view.View.OnClickListener {

    final DownloadManagerView managerView;

    NoopClickListener(DownloadManagerView manageview1) {
        managerView = manageview1;
    }

    public final void onClick(View view) {
    }
}
