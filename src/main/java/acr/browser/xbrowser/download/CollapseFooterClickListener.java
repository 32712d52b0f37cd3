/*
 * Click handler holding a DownloadManagerView; each click calls collapseFooter, the same step
 * CollapseFooterRunnable runs after a removal.
 */
package acr.browser.xbrowser.download;

import android.view.View;

final class CollapseFooterClickListener implements android.view.View.OnClickListener {

    final DownloadManagerView managerView;

    CollapseFooterClickListener(DownloadManagerView manageview1) {
        managerView = manageview1;
    }

    /**
     * The click only collapses the footer.
     */
    public final void onClick(View view) {
        managerView.collapseFooter();
    }
}
