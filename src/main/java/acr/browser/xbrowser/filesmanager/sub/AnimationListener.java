/*
 * Marks the list view busy while an animation runs; when the animation ends it clears that flag
 * and calls updateButtonLabel(false) on the list view.
 */
package acr.browser.xbrowser.filesmanager.sub;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationListener extends AnimatorListenerAdapter {

	final FilesListView listView;

	AnimationListener(FilesListView listView) {

		this.listView = listView;
	}

	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		listView.busy = false;
		listView.updateButtonLabel(false);
	}

	public final void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
		listView.busy = true;
	}
}
