package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RippleAnimatorListener extends AnimatorListenerAdapter
{
    final MaterialRippleLayout layout;

    RippleAnimatorListener(MaterialRippleLayout materialripplelayout)
    {
        super();
        layout = materialripplelayout;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // A persistent ripple keeps its radius and color after the animation; the pressed state is
        // cleared either way.
        if (!layout.ripplePersistent)
        {
            layout.setRadius(0.0F);
            layout.setRippleColor(Integer.valueOf(layout.rippleColor));
        }
        layout.childView.setPressed(false);
    }
}
