/*
 * Runs once, just before the next draw, to move the dragged item from the grid's current drag
 * position to the new position and record that position. It removes itself first, so later frames
 * are not affected.
 */
package acr.browser.xbrowser.view;

import android.view.ViewTreeObserver;

final class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DragGridView gridView;
    final ViewTreeObserver observer;
    final int position;

    ReorderPreDrawListener(DragGridView view, ViewTreeObserver observer,
                           int position) {
        this.gridView = view;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw() {
        observer.removeOnPreDrawListener(this);
        DragGridView.moveDraggedItem(gridView, gridView.dragPosition, position);
        gridView.dragPosition = position;
        return true;
    }
}
