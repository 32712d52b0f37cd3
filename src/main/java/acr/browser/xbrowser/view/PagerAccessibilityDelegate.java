package acr.browser.xbrowser.view;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility delegate for SmoothViewPager. It reports whether the pager can page and handles
 * the forward and backward scroll actions.
 */
final class PagerAccessibilityDelegate extends android.support.v4.view.b_2
{

    PagerAccessibilityDelegate(SmoothViewPager smoothviewpager)
    {
        super();
        pager = smoothviewpager;
    }

    private boolean canScrollPages()
    {
        // Needs an adapter whose a() exceeds 1.
        return pager.adapter != null && pager.adapter.a() > 1;
    }

    public final void a(View view, android.support.v4.view.a.e_2 info)
    {
        super.a(view, info);
        info.b(SmoothViewPager.class.getName());
        info.k(canScrollPages());
        // 4096 and 8192 are ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD. Each is offered only
        // when the pager can move that way.
        if(pager.canScrollHorizontally(1))
        {
            info.a(4096);
        }
        if(pager.canScrollHorizontally(-1))
        {
            info.a(8192);
        }
    }

    public final void a(View view, AccessibilityEvent accessibilityevent)
    {
        super.a(view, accessibilityevent);
        accessibilityevent.setClassName(SmoothViewPager.class.getName());
        android.support.v4.view.a.ae record = android.support.v4.view.a.a_2.a(accessibilityevent);
        record.a(canScrollPages());
        // 4096 is TYPE_VIEW_SCROLLED here. Only that event type carries adapter.a() and
        // currentItem.
        if(accessibilityevent.getEventType() == 4096 && pager.adapter != null)
        {
            record.a(pager.adapter.a());
            record.b(pager.currentItem);
            record.c(pager.currentItem);
        }
    }

    public final boolean a(View view, int i, Bundle bundle)
    {
        // The base delegate gets first chance at the action.
        if(super.a(view, i, bundle))
        {
            return true;
        }
        switch(i)
        {
        default:
            return false;

        // Moves exactly one page. Returning false tells the framework the action was not
        // performed.
        case 4096: 
            if(pager.canScrollHorizontally(1))
            {
                pager.setCurrentItem(pager.currentItem + 1);
                return true;
            } else
            {
                return false;
            }

        case 8192: 
            if(pager.canScrollHorizontally(-1))
            {
                pager.setCurrentItem(pager.currentItem - 1);
                return true;
            } else
            {
                return false;
            }
        }
    }

    final SmoothViewPager pager;
}
