/*
 * Wraps an ObjectAnimator's own interpolator, so every animation frame also reports
 * page-transition progress to the layout's listener. It finishes the transition when the animator
 * ends or is cancelled.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

final class PageTransitionInterpolator extends AnimatorListenerAdapter implements TimeInterpolator {
    final FragmentLayout layout;
    int fromIndex;
    int toIndex;
    float offset;
    TimeInterpolator interpolator;

    public PageTransitionInterpolator(FragmentLayout layout, ObjectAnimator animator, int fromIndex, int toIndex) {
        this(layout, animator, fromIndex, toIndex, 0.0F);
    }

    public PageTransitionInterpolator(FragmentLayout layout, ObjectAnimator animator, int fromIndex, int toIndex, float offset) {
        super();
        this.layout = layout;
        this.interpolator = animator.getInterpolator();

        // The original interpolator is saved first and still shapes the returned fraction; this
        // object only adds the progress reports.
        animator.setInterpolator(this);

        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.offset = offset;
    }

    @Override
    public final float getInterpolation(float input) {
        float percent = interpolator.getInterpolation(input);

        if (layout.pageListener != null) {
            // Progress is rescaled to start from offset: with an offset of 0.4 and an eased
            // fraction of 0.5, the listener receives 0.4 + 0.6 × 0.5 = 0.7.
            layout.pageListener.onTransitionProgress(fromIndex, toIndex, offset + (1.0F - offset) * percent);
        }

        return percent;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancel also commits the move to toIndex.
        onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Listeners are removed before notifying, so this animator will not call back into the
        // layout again; the page is then set and the layout's animator reference cleared.
        animator.removeAllListeners();
        if (layout.pageListener != null) {
            layout.pageListener.onTransitionEnd(fromIndex, toIndex);
        }

        FragmentLayout.setCurrentPage(layout, toIndex);
        layout.pageAnimator = null;
    }
}
