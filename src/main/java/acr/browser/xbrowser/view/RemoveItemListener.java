/*
 * Finishes the removal of a grid item when its shrink animation ends. It first restores the view's
 * scale to 1, so the reused cell is not left shrunk, then removes the item through
 * GridLayoutController.finishItemRemoval.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.view.View;

final class RemoveItemListener extends AnimationListenerBase {
    final View view;
    final int position;
    final QuickSite item;
    final GridLayoutController controller;

    RemoveItemListener(GridLayoutController controller, View view, int position,
                       QuickSite item) {
        super();
        this.controller = controller;
        this.view = view;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);

        GridLayoutController.finishItemRemoval(controller, position, item);
    }
}
