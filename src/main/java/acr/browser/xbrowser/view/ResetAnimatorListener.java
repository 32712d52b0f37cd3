/*
 * Clears GridAdapter's dataChanged flag when the add button's scale-in animation ends or is
 * cancelled. That way later getView calls don't replay the animation.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;

final class ResetAnimatorListener extends AnimationListenerBase {
    final GridAdapter adapter;

    ResetAnimatorListener(GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.adapter.dataChanged = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.adapter.dataChanged = false;
    }
}
