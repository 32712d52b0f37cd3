/*
 * Hands scroll offsets to one ScrollListener and touch gestures to every added GestureCallback,
 * and puts a ScrollFinishScroller in place of the ScrollView fling, which computeScroll then
 * advances frame by frame. A gesture runs from ACTION_DOWN, which resets lastY and moved, through
 * its moves, each of which sets moved and may report a pull, to ACTION_UP or ACTION_CANCEL, which
 * report a tap only when no move came in between.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home view's vertical scroller. It reports scroll changes, the touch gestures (a tap, a pull
 * down at the top, the end of a touch) and the end of a fling.
 */
public class HomeViewScroll extends ScrollView {
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private final List<GestureCallback> gestureListeners = new ArrayList<GestureCallback>();
    private final ScrollFinishScroller scroller;
    private ScrollListener scrollListener;
    /**
     * The y of the last down or move event, so each pull is the step since the previous event, not
     * since the down.
     */
    private float lastY;
    /**
     * Any ACTION_MOVE sets this, even a tiny one, and such a gesture is then not a tap.
     */
    private boolean moved;

    public HomeViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new ScrollFinishScroller(context);
    }

    public void addGestureListener(GestureCallback listener) {
        gestureListeners.add(listener);
    }

    public void setScrollFinishListener(ScrollFinishListener listener) {
        scroller.setScrollListener(listener);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float pull = event.getY() - lastY;
                lastY = event.getY();
                moved = true;
                // Reported only while the content sits at its very top; the height check guards
                // the division. Example: a 30 px step on a 600 px tall view reports 0.05.
                if (pull > 0.0F && getScrollY() == 0 && getHeight() > 0) {
                    for (GestureCallback listener : gestureListeners) {
                        listener.onPullDown(pull / getHeight());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Each listener gets onTapOutside before onTouchEnd, and a cancel counts like a
                // lift.
                for (GestureCallback listener : gestureListeners) {
                    if (!moved) {
                        listener.onTapOutside();
                    }
                    listener.onTouchEnd();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Flings with the scroller that reports when the fling comes to rest.
     */
    @Override
    public void fling(int velocityY) {
        if (getChildCount() > 0) {
            // The range is how far the child is taller than the padded viewport, never below zero.
            // Example: a 2000 px child in an 800 px view with no padding gives 1200.
            int range = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
            scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, range, 0, 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // While the fling has a step left, this sets the offset; once it is done, ScrollView's own
        // scroller is handled as usual.
        if (scroller.computeScrollOffset()) {
            scrollTo(getScrollX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            super.computeScroll();
        }
    }
}
