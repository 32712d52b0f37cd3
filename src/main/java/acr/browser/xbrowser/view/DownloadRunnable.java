/*
 * Turns a pending download into a DownloadInfo on the current tab, then updates the presenter's
 * page state. All values are fixed at construction, but the current tab is looked up only when run
 * executes, so a tab switch in between changes which tab is checked.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.download.DownloadInfo;

import kotlin.jvm.internal.Intrinsics;

final class DownloadRunnable
    implements Runnable
{
    final TabController owner;
    final String pageUrl;
    final String downloadUrl;
    final String mimeType;
    final long contentLength;
    final String contentDisposition;

     DownloadRunnable(TabController tabcontroller, String pageUrl, String downloadUrl, String mimeType, long contentLength,
             String contentDisposition) {
        owner = tabcontroller;
        this.pageUrl = pageUrl;
        this.downloadUrl = downloadUrl;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.contentDisposition = contentDisposition;
     }

    @Override
    public final void run() {
        // When there is no current tab, nothing is reported.
        ContentTab current = TabController.getPresenter(owner).getTabs().getCurrentTab();
        if (current != null) {
            String pageUrl = this.pageUrl;
            // only report the download if the tab still shows the page it came from
            if (pageUrl != null && Intrinsics.areEqual((Object) pageUrl, (Object) current.getCurrentUrl())) {
                current.onDownloadRequested(current, new DownloadInfo((byte) 1, true, downloadUrl, mimeType, contentLength, contentDisposition, current.getCurrentUrl()));
                // The page state changes only after a download has been reported.
                TabController.getPresenter(owner).setPageState(1);
            }
        }
    }
}
