/*
 * Scrolls the drag grid while a dragged item is held near its top or bottom edge. Each run scrolls
 * by 20 when moveY is past lowerThreshold and by -20 when it is above upperThreshold. In both
 * cases it reposts the grid's dragScrollRunnable 25 ms later. Between the thresholds it cancels
 * that runnable and scrolls by 0.
 */
package acr.browser.xbrowser.view;

final class AutoScrollRunnable implements Runnable {
    final DragGridView gridView;

    AutoScrollRunnable(DragGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        // At either end of the list pending runs are cancelled first, but the branches below post
        // again while moveY is still outside the thresholds.
        if (this.gridView.getFirstVisiblePosition() == 0 || this.gridView.getLastVisiblePosition() == this.gridView.getCount() - 1) {
            this.gridView.handler.removeCallbacks(this.gridView.dragScrollRunnable);
        }

        int speed = 0;
        if (this.gridView.moveY > this.gridView.lowerThreshold) {
            speed = 20;
            this.gridView.handler.postDelayed(this.gridView.dragScrollRunnable, 25L);
        } else if (this.gridView.moveY < this.gridView.upperThreshold) {
            speed = -20;
            this.gridView.handler.postDelayed(this.gridView.dragScrollRunnable, 25L);
        } else {
            this.gridView.handler.removeCallbacks(this.gridView.dragScrollRunnable);
        }

        // smoothScrollBy takes a distance and a duration, so each step moves 20 over 10 ms.
        this.gridView.smoothScrollBy(speed, 10);
    }
}
