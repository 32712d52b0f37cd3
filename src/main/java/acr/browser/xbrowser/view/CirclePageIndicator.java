/*
 * Draws one dot per adapter page, centred in the view, and tracks the selected page: setViewPager
 * registers this view with the pager and reads its current item, onPageSelected stores the new
 * page and redraws, and every pager callback is forwarded to the optional listener.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import acr.browser.xbrowser.util.DensityUtils;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * A row of dots under a SmoothViewPager, one a page, the current one filled dark. It passes the
 * pager's page changes on to its own listener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SmoothViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(SmoothViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Needs setViewPager first, since viewPager is null until then.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter is attached; an adapter with no pages
        // draws nothing either.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = DensityUtils.dpToPx(3);
        float step = radius * 4;
        // x is the first dot's centre, chosen so the row is centred: with radius 6 px (3 dp at
        // density 2), step 24, width 300 and 5 pages, x = (300 - 96) / 2 = 102, giving centres 102
        // to 198 around 150.
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(getResources().getColor(i == currentPage ? R.color.dq : R.color.cl));
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
