/*
 * Click handler that reads a page index stored as a view tag and animates the owning view's pager
 * to that page.
 */
package acr.browser.xbrowser.view;

import android.view.View;

final class SiteClickListener
        implements View.OnClickListener
{
    final QuickSiteSelfDefineView view;

    SiteClickListener(QuickSiteSelfDefineView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked)
    {
        Integer position = (Integer)clicked.getTag(2146435073);
        // A view without the tag fails with an exception instead of paging.
        if (position == null)
            throw new RuntimeException("no Set postion");
        this.view.pagerLayout.animateToPage(position);
    }
}
