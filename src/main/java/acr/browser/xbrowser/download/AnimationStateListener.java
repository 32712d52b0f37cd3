/*
 * Locks a DownloadManagerView for as long as an animation runs. onAnimationStart sets its shared
 * locked flag, and onAnimationEnd clears the flag and then refreshes the footer button with false.
 */
package acr.browser.xbrowser.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationStateListener extends AnimatorListenerAdapter {
    final DownloadManagerView manager;

    AnimationStateListener(final DownloadManagerView manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        manager.locked = false;
        manager.updateFooterButton(false);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        manager.locked = true;
    }
}
