package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bar shown while the home grid is edited (layout bd). It slides in from the bottom edge and
 * back out.
 */
public class DragGridMaskView extends FrameLayout {

    public DragGridMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void slideInAnimation(Animator.AnimatorListener listener) {
        slide(getLayoutParams().height, 0.0F, listener);
    }

    public void slideOutAnimation(Animator.AnimatorListener listener) {
        slide(0.0F, getLayoutParams().height, listener);
    }

    private void slide(float from, float to, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", from, to);
        animator.setDuration(200L);
        animator.addListener(listener);
        animator.start();
    }
}
