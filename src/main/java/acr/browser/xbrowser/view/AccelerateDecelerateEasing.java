/*
 * Easing whose in-curve is an AccelerateInterpolator and out-curve a DecelerateInterpolator, both
 * with factor 3, and whose scale combines the two curves.
 */
package acr.browser.xbrowser.view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class AccelerateDecelerateEasing extends Easing {
	private final Interpolator accelerate;
	private final Interpolator decelerate;

	public AccelerateDecelerateEasing() {
		accelerate = new AccelerateInterpolator(3.0f);
		decelerate = new DecelerateInterpolator(3.0f);
	}

	@Override
	public final float interpolateIn(float t) {
		return accelerate.getInterpolation(t);
	}

	@Override
	public final float interpolateOut(float t) {
		return decelerate.getInterpolation(t);
	}

	@Override
	public final float getScale(float t) {
		// With factor 3 the curves are t^6 and 1-(1-t)^6, so the scale is 1 at t=0 and t=1 and
		// dips in between: at t=0.5 it is 1/(1-0.0156+0.9844), about 0.51.
		return 1.0f / (1.0f - interpolateIn(t) + interpolateOut(t));
	}
}
