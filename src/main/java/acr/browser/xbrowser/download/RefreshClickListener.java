package acr.browser.xbrowser.download;

import android.view.View;

final class RefreshClickListener implements android.view.View.OnClickListener {

    final DownloadManagerView managerView;

    private RefreshClickListener(DownloadManagerView manageview1) {
        managerView = manageview1;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    RefreshClickListener(DownloadManagerView manageview1, byte byte0) {
        this(manageview1);
    }

    /**
     * The click only collapses the footer.
     */
    public final void onClick(View view) {
        managerView.collapseFooter();
    }
}
