package acr.browser.xbrowser.view;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener that does nothing; subclasses override the callbacks they need.
 */
class AnimationListenerBase extends AnimatorListenerAdapter {
}
