/*
 * Resolves theme attribute colors and the fixed dark and light palette colors, and tints drawables
 * and bitmaps with them. Several methods pick the c1 resource for night mode and c3 otherwise.
 * Both tinting paths load the drawable through loadTintableDrawable and then apply SRC_IN, so
 * every visible pixel takes the color while keeping its own alpha.
 */
package acr.browser.xbrowser.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * A class that provides useful utility functions for theming the app.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ThemeUtils {

  // Shared by every call to getThemeAttrColor; its data field is passed as the style resource for
  // attribute lookups.
  private static final TypedValue typedValue = new TypedValue();

  public static int getPrimaryThemeColor(Context context) {
    return getThemeAttrColor(context, R.attr.de);
  }

  public static int getThemeAttrColor(Context context, int attrId) {
    TypedArray typedArray = context.obtainStyledAttributes(
        ThemeUtils.typedValue.data, new int[]{attrId});
    // A default of 0 means an attribute that doesn't resolve to a color yields fully transparent
    // black. Recycling afterwards returns the TypedArray to the framework, so it must not be used
    // after this point.
    int color = typedArray.getColor(0, 0);
    typedArray.recycle();
    return color;
  }

  public static int getColorForTheme(Context context, boolean nightMode) {
    return nightMode ?
        ContextCompat.getColor(context, R.color.c1) :
        ContextCompat.getColor(context, R.color.c3);
  }

  public static int getContrastColor(boolean nightMode) {
    int contrastColor = nightMode ? 0xffffffff : 0xff000000;
    // The mask keeps the RGB and halves the alpha. White gives 0x80ffffff and black gives
    // 0x80000000, both about 50% opaque.
    return (contrastColor & 0x80ffffff);
  }

  public static Bitmap getTintedBitmap(Context context, int res,
      boolean nightMode) {

    int color = nightMode ?
        ContextCompat.getColor(context, R.color.c1) :
        ContextCompat.getColor(context, R.color.c3);

    Drawable drawable = loadTintableDrawable(context, res);

    // Renders the drawable at its intrinsic size. A drawable reporting no positive intrinsic width
    // or height makes createBitmap throw.
    Bitmap mutableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas tintCanvas = new Canvas(mutableBitmap);
    drawable.setBounds(0, 0, tintCanvas.getWidth(), tintCanvas.getHeight());
    drawable.draw(tintCanvas);

    Bitmap tintedBitmap = Bitmap.createBitmap(mutableBitmap.getWidth(),
        mutableBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Paint transparentPaint = new Paint();
    // The second pass draws the first bitmap through a SRC_IN filter, so only its non-transparent
    // pixels get the color. The source bitmap is recycled afterwards, so only tintedBitmap stays
    // usable.
    ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    transparentPaint.setColorFilter(filter);
    Canvas canvas = new Canvas(tintedBitmap);
    canvas.drawBitmap(mutableBitmap, 0, 0, transparentPaint);
    mutableBitmap.recycle();

    return tintedBitmap;
  }

  public static int getSecondaryThemeColor(Context context) {
    return getThemeAttrColor(context, R.attr.df);
  }

  private static Drawable loadTintableDrawable(Context context,
      int drawableId) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
    Preconditions.checkNotNull(drawable);
    // Below Lollipop the drawable is wrapped by DrawableCompat and mutated, so later tinting works
    // and stays off other drawables loaded from the same resource.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? DrawableCompat.wrap(drawable).mutate() : drawable;
  }

  public static Drawable getTintedDrawable(Context context,
      int drawable, boolean nightMode) {
    int color = nightMode ?
        ContextCompat.getColor(context, R.color.c1) :
        ContextCompat.getColor(context, R.color.c3);
    Drawable tintedDrawable = loadTintableDrawable(context, drawable);
    // Mutating before setColorFilter keeps the filter from spreading to other instances that share
    // this resource's constant state.
    tintedDrawable.mutate();
    tintedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    return tintedDrawable;
  }

  public static int getAccentThemeColor(Context context) {
    return getThemeAttrColor(context, R.attr.dg);
  }

  // statusBarColor only exists from API 21, so this must only be called on Lollipop or later.
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static int getStatusBarColor(Context context) {
    return getThemeAttrColor(context, android.R.attr.statusBarColor);
  }

  public static int getLightColor(Context context) {
    return ContextCompat.getColor(context, R.color.c3);
  }

  public static int getDarkColor(Context context) {
    return ContextCompat.getColor(context, R.color.c1);
  }

  public static int getEditTextColor(Context context) {
    return getThemeAttrColor(context, android.R.attr.editTextColor);
  }

}
