package acr.browser.xbrowser.download;

import android.view.View;

/**
 * Click listener with an empty body. The byte constructor argument is ignored.
 */
final class NoopClickListener implements android.view.View.OnClickListener {

    final DownloadManagerView managerView;

    private NoopClickListener(DownloadManagerView manageview1) {
        managerView = manageview1;
    }

    NoopClickListener(DownloadManagerView manageview1, byte byte0) {
        this(manageview1);
    }

    public final void onClick(View view) {
    }
}
