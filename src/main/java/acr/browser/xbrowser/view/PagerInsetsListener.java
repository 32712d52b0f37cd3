/*
 * Window-insets listener for SmoothViewPager. After the pager's own handling, unconsumed insets
 * are dispatched to each child, each getting the same original insets, and for every side the
 * smallest value any child returns is kept. The insets are then returned with those minimums as
 * system window insets.
 */
package acr.browser.xbrowser.view;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

final class PagerInsetsListener
    implements OnApplyWindowInsetsListener
{

    PagerInsetsListener(SmoothViewPager smoothviewpager)
    {
        super();
        pager = smoothviewpager;
        // One Rect is reused across calls, so each pass overwrites it rather than allocating.
        insets = new Rect();
    }

    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat bv1)
    {
        bv1 = ViewCompat.onApplyWindowInsets(view, bv1);
        // When the insets are consumed, bv1 is returned unchanged.
        if(!bv1.isConsumed())
        {
            Rect rect = insets;
            rect.left = bv1.getSystemWindowInsetLeft();
            rect.top = bv1.getSystemWindowInsetTop();
            rect.right = bv1.getSystemWindowInsetRight();
            rect.bottom = bv1.getSystemWindowInsetBottom();
            int j = pager.getChildCount();
            for(int i = 0; i < j; i++)
            {
                // Each child receives the original bv1, not the previous child's result. Example:
                // left inset 24 with children returning 0 and 24 gives rect.left 0.
                WindowInsetsCompat bv2 = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), bv1);
                rect.left = Math.min(bv2.getSystemWindowInsetLeft(), rect.left);
                rect.top = Math.min(bv2.getSystemWindowInsetTop(), rect.top);
                rect.right = Math.min(bv2.getSystemWindowInsetRight(), rect.right);
                rect.bottom = Math.min(bv2.getSystemWindowInsetBottom(), rect.bottom);
            }

            bv1 = bv1.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
        }
        return bv1;
    }

    final SmoothViewPager pager;
    private final Rect insets;
}
