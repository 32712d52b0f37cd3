/*
 * Maps t to 1 - (1 - t)^5: 0 gives 0, 1 gives 1, 0.5 gives 0.96875.
 */
package acr.browser.xbrowser.view;

import android.view.animation.Interpolator;

// Quintic ease-out curve.
final class QuinticDecelerateInterpolator
    implements Interpolator
{

    QuinticDecelerateInterpolator()
    {
    }

    public final float getInterpolation(float f)
    {
        f -= 1.0F;
        return f * (f * f * f * f) + 1.0F;
    }
}
