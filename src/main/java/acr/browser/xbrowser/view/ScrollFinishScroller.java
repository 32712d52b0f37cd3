/*
 * An OverScroller that notifies a listener at the moment a fling or spring-back reaches its final
 * Y position. fling and springBack set scrollState to 1, and startScroll sets it back to 0.
 * computeScrollOffset compares the Y position before and after each step to catch the arrival.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.widget.OverScroller;

public final class ScrollFinishScroller extends OverScroller {
    private final int idleState;
    private final int flingState;
    private int scrollState;
    private ScrollFinishListener listener;

    public ScrollFinishScroller(Context context) {
        super(context);
        this.idleState = 0;
        this.flingState = 1;
        this.scrollState = 0;
        this.listener = null;
    }

    public final void setScrollListener(ScrollFinishListener scrollListener) {
        this.listener = scrollListener;
    }

    @Override
    public final boolean computeScrollOffset() {
        boolean wasFinished;
        boolean isFinished;

        // Records whether Y was already on its target before this step, so the listener fires on
        // the arrival itself and not on every later call.
        if (super.getCurrY() == super.getFinalY()) {
            wasFinished = true;
        } else {
            wasFinished = false;
        }

        boolean scrolling = super.computeScrollOffset();
        if (super.getCurrY() == super.getFinalY()) {
            isFinished = true;
        } else {
            isFinished = false;
        }

        // Fires only when the scroller still reports motion, the current run came from fling or
        // springBack, and this step moved Y onto its final value. Example: currY is 90 before the
        // step with a final Y of 100, and 100 after it, so the listener is notified once.
        if (scrolling && 1 == this.scrollState && !wasFinished && isFinished) {
            if (listener != null) {
                listener.onScrollFinished();
            }
        }

        return scrolling;
    }

    @Override
    public final void fling(int curX, int curY, int velocityX, int velocityY, int minX, int maxX, int minY,
                            int maxY, int overX, int overY) {
        this.scrollState = 1;
        super.fling(curX, curY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public final boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        this.scrollState = 1;
        return super.springBack(startX, startY, minX, maxX, minY, maxY);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, duration);
        // The state is reset after the base call, so a plain startScroll never triggers the
        // listener.
        this.scrollState = 0;
    }
}
