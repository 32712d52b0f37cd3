/*
 * Accessibility delegate for SmoothViewPager. It reports SmoothViewPager as the class name, marks
 * the pager scrollable only when the adapter has more than one page, offers forward and backward
 * scroll actions only in directions the pager can move, fills scroll events with the page count
 * and current index, and performs those two actions by moving exactly one page with
 * setCurrentItem.
 */
package acr.browser.xbrowser.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat
{

    PagerAccessibilityDelegate(SmoothViewPager smoothviewpager)
    {
        super();
        pager = smoothviewpager;
    }

    private boolean canScrollPages()
    {
        // Needs an adapter with more than one page.
        return pager.getAdapter() != null && pager.getAdapter().getCount() > 1;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info)
    {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // The reported class name lets accessibility services treat the node as this pager type.
        info.setClassName(SmoothViewPager.class.getName());
        info.setScrollable(canScrollPages());
        // Each scroll action is offered only
        // when the pager can move that way.
        if(pager.canScrollHorizontally(1))
        {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if(pager.canScrollHorizontally(-1))
        {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
    {
        super.onInitializeAccessibilityEvent(view, accessibilityevent);
        accessibilityevent.setClassName(SmoothViewPager.class.getName());
        // The compat record wrapper sets the scroll fields on the event across platform versions.
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(accessibilityevent);
        record.setScrollable(canScrollPages());
        // Only that event type carries the page count and the
        // current item.
        if(accessibilityevent.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.getAdapter() != null)
        {
            record.setItemCount(pager.getAdapter().getCount());
            // From and to are both the current item, so the event reports a single position rather
            // than a range.
            record.setFromIndex(pager.getCurrentItem());
            record.setToIndex(pager.getCurrentItem());
        }
    }

    public final boolean performAccessibilityAction(View view, int i, Bundle bundle)
    {
        // Actions the base delegate already handles win; only unhandled ones reach the switch
        // below.
        if(super.performAccessibilityAction(view, i, bundle))
        {
            return true;
        }
        switch(i)
        {
        default:
            return false;

        // Forward means the next page: on page 2 it calls setCurrentItem(3). When
        // canScrollHorizontally(1) is false nothing moves and false reports the action as not
        // done.
        case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: 
            if(pager.canScrollHorizontally(1))
            {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return true;
            } else
            {
                return false;
            }

        // Backward mirrors forward: on page 2 it calls setCurrentItem(1), and returns false when
        // the pager cannot move left.
        case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: 
            if(pager.canScrollHorizontally(-1))
            {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                return true;
            } else
            {
                return false;
            }
        }
    }

    final SmoothViewPager pager;
}
