package acr.browser.xbrowser.view;

import android.view.View;

/**
 * Click handler for TabLayout's tabs: it finds the clicked view's index in tabStrip and selects
 * that page in the view pager; a view not in the strip is ignored.
 */
final class TabClickListener
    implements android.view.View.OnClickListener
{

    private TabClickListener(TabLayout tablayout)
    {
        super();
        layout = tablayout;
    }

    TabClickListener(TabLayout tablayout, byte b)
    {
        this(tablayout);
    }

    public final void onClick(View view)
    {
        for(int i = 0; i < layout.tabStrip.getChildCount(); i++)
        {
            if(view == layout.tabStrip.getChildAt(i))
            {
                layout.viewPager.setCurrentItem(i);
                return;
            }
        }

    }

    final TabLayout layout;
}
