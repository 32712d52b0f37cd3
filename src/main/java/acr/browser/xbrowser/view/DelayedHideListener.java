package acr.browser.xbrowser.view;

import android.animation.Animator;

/**
 * Posts a delayed task to the menu window once the animation ends, if auto
 * hide is set.
 */
final class DelayedHideListener implements Animator.AnimatorListener {
	
	final KMenuPopWindow popWindow;

	private final boolean autoHide;

	DelayedHideListener(KMenuPopWindow popWindow) {
		super();
		
		this.popWindow = popWindow;
		// autoHide is always false here, so onAnimationEnd never posts the delayed task.
		this.autoHide = false;
	}
	
	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (autoHide) {
			// After 300 ms, DelayedHideTask scrolls the window to the next page.
			popWindow.handler.postDelayed(new DelayedHideTask(this), 300);
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
        // no op
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}

}
