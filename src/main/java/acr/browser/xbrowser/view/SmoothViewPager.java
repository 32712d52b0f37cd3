package acr.browser.xbrowser.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * The menu's pager: a ViewPager whose page changes run on the scroller its owner sets (scroller,
 * then applyScroller), with this package's accessibility and window-insets handling.
 */
public class SmoothViewPager extends ViewPager {
    Scroller scroller;

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
        ViewCompat.setOnApplyWindowInsetsListener(this, new PagerInsetsListener(this));
    }

    /**
     * Puts scroller in place of the pager's own one; if that fails, page changes keep the
     * default duration.
     */
    final void applyScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }
}
