package acr.browser.xbrowser.view;

import android.animation.Animator;

/**
 * Posts a delayed task to the menu window once the animation ends, if auto
 * advance is set.
 */
final class NextPageListener implements Animator.AnimatorListener {
	
	final KMenuPopWindow popWindow;

	private final boolean autoAdvance;

	NextPageListener(KMenuPopWindow popWindow) {
		super();
		
		this.popWindow = popWindow;
		// autoAdvance is always false here, so onAnimationEnd never posts the delayed task.
		this.autoAdvance = false;
	}
	
	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (autoAdvance) {
			// After 300 ms, NextPageTask scrolls the window to the next page.
			popWindow.handler.postDelayed(new NextPageTask(this), 300);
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
