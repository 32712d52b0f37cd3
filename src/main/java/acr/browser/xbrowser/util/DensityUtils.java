package acr.browser.xbrowser.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Density conversions and the start / end edges of a view, which follow its layout direction.
 */
public final class DensityUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Scales a bitmap made for mdpi to the screen's density.
     */
    public static Bitmap scaleForDensity(Bitmap bitmap) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int width = Math.max(1, Math.round(bitmap.getWidth() * density));
        int height = Math.max(1, Math.round(bitmap.getHeight() * density));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The x of the view's start edge in its parent; with insidePadding, the start of its content.
     */
    public static int getStart(View view, boolean insidePadding) {
        if (view == null) {
            return 0;
        }
        if (isLayoutRtl(view)) {
            return insidePadding ? view.getRight() - view.getPaddingStart() : view.getRight();
        }
        return insidePadding ? view.getLeft() + view.getPaddingStart() : view.getLeft();
    }

    /**
     * The x of the view's end edge in its parent; with insidePadding, the end of its content.
     */
    public static int getEnd(View view, boolean insidePadding) {
        if (view == null) {
            return 0;
        }
        if (isLayoutRtl(view)) {
            return insidePadding ? view.getLeft() + view.getPaddingEnd() : view.getLeft();
        }
        return insidePadding ? view.getRight() - view.getPaddingEnd() : view.getRight();
    }

    public static int getMarginEnd(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginEnd();
    }
}
