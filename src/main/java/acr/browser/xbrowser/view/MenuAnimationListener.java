/*
 * Animator listener that acts only at the end of the animation. Android animators call
 * onAnimationEnd after onAnimationCancel, so a cancelled hide still completes.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the menu window when its animation ends.
 *
 */
final class MenuAnimationListener implements Animator.AnimatorListener {

	final KMenuPopWindow popWindow;
	
	MenuAnimationListener(KMenuPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    	// The window's own end-of-hide step runs first. The pager is then rewound to page 0 so the
    	// next opening starts there, and only after that is the window removed from layout.
    	KMenuPopWindow.onHideAnimationEnd(popWindow);
    	
    	popWindow.pageIndicator.setCurrentItem(0);
    	
    	popWindow.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // no op
    }
	
}
