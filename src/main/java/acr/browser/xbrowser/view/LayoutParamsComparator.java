package acr.browser.xbrowser.view;

import android.view.View;

import java.util.Comparator;

/**
 * Both views must carry SmoothViewPager.LayoutParams, or the casts throw ClassCastException.
 */
final class LayoutParamsComparator
    implements Comparator
{

    LayoutParamsComparator()
    {
    }

    // Decor views sort after page views; others by position.
    public final int compare(Object obj, Object obj1)
    {
        SmoothViewPager.LayoutParams layoutparams = (SmoothViewPager.LayoutParams)((View)obj).getLayoutParams();
        SmoothViewPager.LayoutParams layoutparams1 = (SmoothViewPager.LayoutParams)((View)obj1).getLayoutParams();
        if(layoutparams.isDecor != layoutparams1.isDecor)
        {
            if(layoutparams.isDecor)
            {
                return 1;
            } else
            {
                return -1;
            }
        } else
        {
            // When both decor flags match, the order is ascending position, e.g. 2 before 5.
            return layoutparams.position - layoutparams1.position;
        }
    }
}
