/*
 * Runs at the end of the mask's slide-out animation to empty the controller's mask container and
 * hide it, so the next show inflates into an empty container.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.view.View;

final class MaskHideListener extends AnimationListenerBase {
    final GridLayoutController controller;

    MaskHideListener(GridLayoutController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (controller.maskContainer != null) {
            controller.maskContainer.removeAllViews();
            controller.maskContainer.setVisibility(View.GONE);
        }
    }
}
