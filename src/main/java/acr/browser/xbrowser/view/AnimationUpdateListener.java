/*
 * Animator update listener tied to a KMenuPopWindow; it receives each update frame and ignores it.
 */
package acr.browser.xbrowser.view;

import android.animation.ValueAnimator;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final KMenuPopWindow popWindow;
	
	AnimationUpdateListener(KMenuPopWindow popWindow) {
		this.popWindow = popWindow;
	}
	
	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
	}
	
}
