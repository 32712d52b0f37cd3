package acr.browser.xbrowser.view;

/**
 * Keeps the tab strip in step with the pager and forwards each callback to
 * layout.pageChangeListener.
 */
final class TabPageChangeListener
    implements android.support.v4.view.bf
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

    public final void a(int i)
    {
        // The strip moves here only when scrollState is 0. During a scroll, a(i, f, j) already
        // tracks the offset.
        if(scrollState == 0)
        {
            layout.tabStrip.onViewPagerPageChanged(i, 0.0F);
            layout.scrollToTab(i, 0.0F);
        }
        int k = layout.tabStrip.getChildCount();
        for(int j = 0; j < k; j++)
        {
            // Exactly one tab, the one at i, is marked selected.
            layout.tabStrip.getChildAt(j).setSelected(i == j);
        }

        if(layout.pageChangeListener != null)
        {
            layout.pageChangeListener.a(i);
        }
    }

    public final void a(int i, float f, int j)
    {
        int k = layout.tabStrip.getChildCount();
        // Out-of-range positions are ignored, and the outer listener is not called for them.
        if(k != 0 && i >= 0 && i < k)
        {
            layout.tabStrip.onViewPagerPageChanged(i, f);
            layout.scrollToTab(i, f);
            if(layout.pageChangeListener != null)
            {
                layout.pageChangeListener.a(i, f, j);
                return;
            }
        }
    }

    public final void b(int i)
    {
        // Stored so that a(int) knows whether a scroll is in progress.
        scrollState = i;
        if(layout.pageChangeListener != null)
        {
            layout.pageChangeListener.b(i);
        }
    }

    final TabLayout layout;
    private int scrollState;
}
