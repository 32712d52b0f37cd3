/*
 * Starts a drag on the pressed grid cell unless the adapter reports that cell as fixed. It then
 * turns on the adapter's selection mode and leaves the rest of the drag setup to a LayoutListener
 * that runs after the next layout pass.
 */
package acr.browser.xbrowser.view;

final class DragStartRunnable implements Runnable {
    final DragGridView gridView;

    DragStartRunnable(DragGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        if (!gridView.dragAdapter.isItemFixed(gridView.dragPosition)) {
            DragGridView.beginDrag(gridView);
            gridView.gridAdapter.setSelectionMode(true);
            gridView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
            // Stops parent views from taking over the touch events that follow, so the drag keeps
            // receiving moves.
            gridView.requestDisallowInterceptTouchEvent(true);
        }

    }
}
