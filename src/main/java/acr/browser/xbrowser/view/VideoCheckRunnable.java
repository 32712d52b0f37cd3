/*
 * Reports the url to its tab as a DownloadInfo, then sets the presenter's page state to 2 in both
 * branches. Both results carry the tab's current url, but only a matching url fills in the url and
 * the "video" type; any other url gets empty strings.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.download.DownloadInfo;

final class VideoCheckRunnable implements Runnable {
    final TabController owner;
    final String url;
    final ContentTab  tab;

    VideoCheckRunnable(TabController owner, String url, ContentTab tab) {
        this.owner = owner;
        this.url = url;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // a url containing "watch?v=" is offered as a video download
        if (this.url.contains("watch?v=")) {
            this.tab.onDownloadRequested(this.tab, new DownloadInfo((byte)2, false, this.url, "video", 0L, "", this.tab.getCurrentUrl()));
            TabController.getPresenter(this.owner).setPageState(2);
        } else {
            this.tab.onDownloadRequested(this.tab, new DownloadInfo((byte)0, false, "", "", 0L, "", this.tab.getCurrentUrl()));
            TabController.getPresenter(this.owner).setPageState(2);
        }

    }

}
