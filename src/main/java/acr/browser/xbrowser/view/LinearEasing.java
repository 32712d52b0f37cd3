/*
 * Identity easing: both curves return t unchanged, and the scale stays at the base value of 1.
 */
package acr.browser.xbrowser.view;

public final class LinearEasing extends Easing {

	@Override
	public final float interpolateIn(float t) {
		return t;
	}

	@Override
	public final float interpolateOut(float t) {
		return t;
	}
}
