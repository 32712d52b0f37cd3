package acr.browser.xbrowser.view;

import android.graphics.Rect;
import android.view.View;

/**
 * Passes the insets to every child, then reports, for each side, the smallest value any child
 * returned.
 */
final class PagerInsetsListener
    implements android.support.v4.view.y
{

    PagerInsetsListener(SmoothViewPager smoothviewpager)
    {
        super();
        pager = smoothviewpager;
        // One Rect is reused across calls, so no allocation happens per pass.
        insets = new Rect();
    }

    public final android.support.v4.view.bv a(View view, android.support.v4.view.bv bv1)
    {
        bv1 = android.support.v4.view.ag.a(view, bv1);
        // When bv1.f() is true, bv1 is returned unchanged.
        if(!bv1.f())
        {
            Rect rect = insets;
            rect.left = bv1.a();
            rect.top = bv1.b();
            rect.right = bv1.c();
            rect.bottom = bv1.d();
            int j = pager.getChildCount();
            // Each side keeps the minimum across all children. With no children the incoming
            // values stand.
            for(int i = 0; i < j; i++)
            {
                android.support.v4.view.bv bv2 = android.support.v4.view.ag.b(pager.getChildAt(i), bv1);
                rect.left = Math.min(bv2.a(), rect.left);
                rect.top = Math.min(bv2.b(), rect.top);
                rect.right = Math.min(bv2.c(), rect.right);
                rect.bottom = Math.min(bv2.d(), rect.bottom);
            }

            bv1 = bv1.a(rect.left, rect.top, rect.right, rect.bottom);
        }
        return bv1;
    }

    final SmoothViewPager pager;
    private final Rect insets;
}
