/*
 * Scroller whose scrolls run for one fixed duration, 200 ms unless setDuration changes it.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

final class DurationScroller extends Scroller {

    private int duration = 200;
    
    final KMenuPopWindow popWindow;

    public DurationScroller(KMenuPopWindow popWindow, Context context, Interpolator interpolator) {
        super(context, interpolator);

        this.popWindow = popWindow;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
    
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is replaced by the stored field, so a duration passed by the
        // caller has no effect; only setDuration changes it.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
    
}
