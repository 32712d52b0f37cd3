/*
 * Blocks dragging on a DragGridView while an animation runs: dragEnabled is cleared when the
 * animation starts and set again when it ends.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DragAnimationListener extends AnimatorListenerAdapter {
    final DragGridView gridView;

    DragAnimationListener(DragGridView view) {
        super();
        this.gridView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.gridView.dragEnabled = true;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.gridView.dragEnabled = false;
    }
}
