package acr.browser.xbrowser.view;

final class PagerResetTask
    implements Runnable
{

    PagerResetTask(SmoothViewPager smoothviewpager)
    {
        super();
        pager = smoothviewpager;
    }

    public final void run()
    {
        // Sets scroll state 0 before repopulating the pages.
        pager.setScrollState(0);
        pager.populate();
    }

    final SmoothViewPager pager;
}
