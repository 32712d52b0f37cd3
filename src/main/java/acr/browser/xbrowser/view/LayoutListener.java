/*
 * One-shot global-layout listener: on the first layout after a drag starts it unregisters itself
 * and lets the grid finish its drag setup.
 */
package acr.browser.xbrowser.view;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DragStartRunnable parent;

    LayoutListener(DragStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onGlobalLayout() {
        DragGridView.removeLayoutListener(this.parent.gridView, this);
        DragGridView.finishDragStart(this.parent.gridView);
    }
}
