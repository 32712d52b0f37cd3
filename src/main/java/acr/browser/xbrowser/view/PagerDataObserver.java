package acr.browser.xbrowser.view;

import android.database.DataSetObserver;

/**
 * Both onChanged and onInvalidated route to pager.dataSetChanged().
 */
final class PagerDataObserver extends DataSetObserver
{

    PagerDataObserver(SmoothViewPager smoothviewpager)
    {
        super();
        pager = smoothviewpager;
    }

    public final void onChanged()
    {
        pager.dataSetChanged();
    }

    public final void onInvalidated()
    {
        pager.dataSetChanged();
    }

    final SmoothViewPager pager;
}
