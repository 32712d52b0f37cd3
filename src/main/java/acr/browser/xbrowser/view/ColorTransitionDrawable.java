/*
 * Two-layer TransitionDrawable fading from the R.color.dp colour to the theme's R.attr.m colour,
 * with a flag that keeps repeated start or reverse calls from restarting the animation.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.ThemeUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class ColorTransitionDrawable extends TransitionDrawable
{
  private boolean transitionInProgress;

  public ColorTransitionDrawable(Context context)
  {
    super(new Drawable[] { new ColorDrawable(ContextCompat.getColor(context, R.color.dp)), new ColorDrawable(ThemeUtils.getThemeAttrColor(context, R.attr.m)) });
  }

  @Override
  public final void reverseTransition(int duration)
  {
    // Only reverses after a forward start, so two reverse calls in a row run the fade back once.
    if (transitionInProgress)
      super.reverseTransition(duration);
    transitionInProgress = false;
  }

  @Override
  public final void startTransition(int duration) {
    // Skips the call while already transitioned forward, so a repeated start does not replay the
    // fade from the first layer.
    if (!transitionInProgress)
      super.startTransition(duration);
    transitionInProgress = true;
  }
}
