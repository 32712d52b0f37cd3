package acr.browser.xbrowser.download;

import android.support.v4.view.bf;

final class PagerPageListener implements bf {

    final DownloadsFilesView filesView;

    PagerPageListener(DownloadsFilesView filesview1) {
        filesView = filesview1;
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void a(int i, float f, int j) {
    }

    @Override
    public final void a(int i) {
        // updatePage runs before currentPage changes, so during that call the field still holds
        // the previous page.
        DownloadsFilesView.updatePage(filesView, i);
        filesView.currentPage = i;
    }
}
