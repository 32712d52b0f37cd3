/*
 * Keeps TabLayout's tab strip in step with its view pager. Scroll callbacks pass the position and
 * fraction to the strip and to scrollToTab, page selection marks only the chosen tab as selected,
 * and each callback is forwarded to the layout's pageChangeListener when one is set, with
 * onPageScrolled forwarded only for positions inside the strip.
 */
package acr.browser.xbrowser.view;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    private TabPageChangeListener(TabLayout tablayout)
    {
        super();
        layout = tablayout;
    }

    TabPageChangeListener(TabLayout tablayout, byte b)
    {
        this(tablayout);
    }

    public final void onPageSelected(int i)
    {
        // The strip moves here only when scrollState is 0. During a scroll, onPageScrolled
        // already tracks the offset.
        if(scrollState == 0)
        {
            layout.tabStrip.setScrollPosition(i, 0.0F);
            layout.scrollToTab(i, 0.0F);
        }
        // Exactly the child at index i ends up selected; every other child is cleared.
        int k = layout.tabStrip.getChildCount();
        for(int j = 0; j < k; j++)
        {
            layout.tabStrip.getChildAt(j).setSelected(i == j);
        }

        if(layout.pageChangeListener != null)
        {
            layout.pageChangeListener.onPageSelected(i);
        }
    }

    public final void onPageScrolled(int i, float f, int j)
    {
        int k = layout.tabStrip.getChildCount();
        // Positions outside the strip are ignored, forwarding included. Example: with 3 tabs,
        // position 1 and offset 0.4 are passed to both setScrollPosition and scrollToTab.
        if(k != 0 && i >= 0 && i < k)
        {
            layout.tabStrip.setScrollPosition(i, f);
            layout.scrollToTab(i, f);
            if(layout.pageChangeListener != null)
            {
                layout.pageChangeListener.onPageScrolled(i, f, j);
                return;
            }
        }
    }

    public final void onPageScrollStateChanged(int i)
    {
        // Stored so that onPageSelected knows whether a scroll is in progress.
        scrollState = i;
        if(layout.pageChangeListener != null)
        {
            layout.pageChangeListener.onPageScrollStateChanged(i);
        }
    }

    final TabLayout layout;
    private int scrollState;
}
