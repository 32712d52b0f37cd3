/*
 * Turns horizontal touch gestures into page movement for a FragmentLayout. A down records the
 * start X, and each scroll moves the pages by the distance from that start, or pulls an edge glow
 * when dragging past the first or last page. An up or cancel either settles the pages or releases
 * the glows, then clears the start. deltaX keeps the direction of the last step so that settling
 * can tell which way the finger was moving.
 */
package acr.browser.xbrowser.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FragmentLayout layout;
    /**
     * -1 means no gesture is in progress, and handleSwipe returns at once in that case; lastX uses
     * -1 the same way to mark the first step.
     */
    float downX = -1.0F;
    float lastX = -1.0F;
    float deltaX = 0.0F;

    SwipeGestureListener(FragmentLayout layout) {
        super();
        this.layout = layout;
    }

    private void handleSwipe(float x, boolean up) {
        if (-1.0F == downX) {
            return;
        }

        // Coming back to the start point resets the page offset to zero.
        if (x == downX) {
            FragmentLayout.setPageOffset(layout, 0.0F);
            return;
        }

        // The first step is measured from the touch point and later steps from the previous X; the
        // sign of the step is the direction later passed to settlePages.
        if (-1.0F == lastX) {
            this.deltaX = x - downX;
        } else {
            deltaX = x - lastX;
        }

        this.lastX = x;

        if (downX < x && 0 == layout.currentPage) { // overscroll before the first page
            if (!up) {
                // The pull is a fraction of the layout width: a 270 px drag on a 1080 px wide
                // layout pulls 0.25.
                pullEdge((x - downX) / layout.getWidth(), true);
            } else {
                FragmentLayout.releaseEdgeEffects(layout);
            }
        } else if (downX > x && layout.getPageCount() - 1 == layout.currentPage) { // overscroll past the last page
            if (!up) {
                pullEdge((downX - x) / layout.getWidth(), false);
            } else {
                FragmentLayout.releaseEdgeEffects(layout);
            }
        } else { // drag between pages
            if (!up) {
                FragmentLayout.setPageOffset(layout, x - downX);
            } else {
                // Example: a 540 px swipe to the right on a 1080 px wide layout passes 0.5, with
                // true because the last step moved right.
                FragmentLayout.settlePages(layout, (x - downX) / layout.getWidth(), deltaX > 0.0F);
            }
        }
    }

    private void pullEdge(float percent, boolean left) {
        if (left) {
            layout.leftEdge.onPull(percent);
        } else {
            layout.rightEdge.onPull(percent);
        }

        // Invalidates the overlay so that the new pull shows on the next draw.
        layout.overlay.invalidate();
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        boolean handled = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = event.getX();
                // A new gesture measures its first step from its own touch point.
                this.lastX = -1.0F;

                // Any glow left over from an earlier gesture is released at touch down.
                FragmentLayout.releaseEdgeEffects(layout);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                this.handleSwipe(event.getX(), true);

                // Clearing downX ends the gesture, so any later scroll events are ignored until
                // the next down.
                downX = -1.0F;
                break;
            }

            default: {
                return super.onDown(event);
            }
        }

        return handled;
    }

    @Override
    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // Only the current X is used; handleSwipe measures distances itself from downX and lastX.
        this.handleSwipe(event2.getX(), false);
        return true;
    }
}
