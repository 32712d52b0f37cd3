/*
 * Factory methods for the grid's animations. It builds property-animator sets that slide a view
 * back to its resting translation, scale it, or move one or two views vertically together. It also
 * builds the endless rotation wiggle used in selection mode. Callers start the returned set or
 * animation themselves.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public final class ViewAnimations {
   /**
    * Both translations run together from the given offsets to 0, ending at the view's layout
    * position, with the animators' default duration.
    */
   public static AnimatorSet createSlideAnimator(View target, float fromX, float fromY) {
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "translationX", new float[]{fromX, 0.0F});
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "translationY", new float[]{fromY, 0.0F});
      AnimatorSet set = new AnimatorSet();
      set.playTogether(new Animator[]{animatorX, animatorY});
      return set;
   }

   /**
    * Both axes run for 120 ms in parallel; GridAdapter passes 0 to 1 with ResetAnimatorListener to
    * grow the add button in.
    */
   public static AnimatorSet createScaleAnimator(View target, Animator.AnimatorListener listener, float from, float to) {
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", new float[]{from, to});
      animatorX.setDuration(120L);
      animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", new float[]{from, to});
      animatorY.setDuration(120L);
      animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
      AnimatorSet set = new AnimatorSet();
      set.playTogether(new Animator[]{animatorX, animatorY});
      set.addListener(listener);

      return set;
   }

   /**
    * A null target is left out, so a single non-null target plays alone.
    */
   public static AnimatorSet createDualTranslateAnimator(View target1, View target2, float from1, float to1, float from2, float to2) {
      ObjectAnimator animator2 = null;
      ObjectAnimator animator1;
      if(target1 != null) {
         animator1 = ObjectAnimator.ofFloat(target1, "translationY", new float[]{from1, to1});
      } else {
         animator1 = null;
      }

      if(target2 != null) {
         animator2 = ObjectAnimator.ofFloat(target2, "translationY", new float[]{from2, to2});
      }

      AnimatorSet set = new AnimatorSet();
      if(animator1 != null && animator2 != null) {
         set.playTogether(new Animator[]{animator1, animator2});
      } else if(animator1 != null) {
         set.play(animator1);
      } else {
         set.play(animator2);
      }

      return set;
   }

   public static Animation createWiggleAnimation() {
      // (int)(random*2) is 0 or 1, so the amplitude is 1 or 2 degrees.
      int degrees = (int)(Math.random() * 2.0D) + 1;
      Float fromDegrees = Float.valueOf((float)degrees);
      Float toDegrees = Float.valueOf((float)degrees);
      // Rotates from -degrees to +degrees around the view's centre: pivot type 1 is relative to
      // the view itself, at 0.5 on both axes.
      RotateAnimation animation = new RotateAnimation(-fromDegrees.floatValue(), toDegrees.floatValue(), 1, 0.5F, 1, 0.5F);
      // Mode 2 reverses every repeat and count -1 repeats forever, so the view rocks back and
      // forth until its animation is cleared.
      animation.setRepeatMode(2);
      animation.setRepeatCount(-1);
      animation.setDuration(120L);
      animation.setInterpolator(new AccelerateDecelerateInterpolator());
      return animation;
   }
}
