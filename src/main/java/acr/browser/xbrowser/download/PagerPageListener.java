package acr.browser.xbrowser.download;

import android.support.v4.view.ViewPager;

final class PagerPageListener implements ViewPager.OnPageChangeListener {

    final DownloadsFilesView filesView;

    PagerPageListener(DownloadsFilesView filesview1) {
        filesView = filesview1;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        // switchPage runs before currentPage changes, so during that call the field still holds
        // the previous page.
        DownloadsFilesView.switchPage(filesView, i);
        filesView.currentPage = i;
    }
}
