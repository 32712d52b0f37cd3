/*
 * LinearLayout that draws a sliding selection indicator, top and bottom borders, and vertical
 * dividers together with its tab children. Style attributes and the theme foreground colour fix
 * the look once in the constructor. setScrollPosition then updates the current position and scroll
 * offset and invalidates. drawIndicator reads those values and blends colour and bounds from the
 * current tab towards the next using the configured Easing. It takes colours from the override
 * palette when one is set, else from the default ColorArrayPalette. One attribute decides whether
 * drawing happens under the children in onDraw or over them in dispatchDraw.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.DensityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class TabStripLayout extends LinearLayout {

  /**
   * Keeps the RGB of color and replaces its alpha. The byte widens to a signed int, so alpha must
   * stay within 0 to 127; this file passes 38 and 32.
   */
  private static int withAlpha(int color, byte alpha) {
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }
  /**
   * Reused on each draw rather than allocated per frame.
   */
  private final RectF indicatorRect = new RectF();
  private final ColorArrayPalette defaultPalette;
  private final int topBorderHeight;
  private final int topBorderColor;
  private final int bottomBorderHeight;
  private final int bottomBorderColor;
  private final Paint borderPaint;
  /**
   * Only exposed through isFixed; drawing does not read it.
   */
  private final boolean fixedMode;
  /**
   * Passed to DensityUtils.getStart and getEnd when locating the selected and next tabs' edges.
   */
  private final boolean reversed;
  /**
   * When true, borders draw before the indicator, so the indicator paints over them; otherwise
   * they draw after it.
   */
  private final boolean borderOnTop;
  private final int indicatorHeight;
  /**
   * -1 spans the whole tab, 0 hides the indicator, and any other value is a fixed width centred on
   * the tab.
   */
  private final int indicatorWidth;
  private final Paint indicatorPaint;
  private final float cornerRadius;
  /**
   * 1 centres the indicator in a band of indicatorHeight at the top, 2 centres it vertically, and
   * any other value places it at the bottom.
   */
  private final int gravity;
  /**
   * Fraction of the strip height a divider spans, centred vertically.
   */
  private final float dividerRatio;
  private final Paint dividerPaint;
  private final int dividerWidth;
  private final boolean drawInDispatch;
  /**
   * Last position reached with zero offset, updated by setScrollPosition.
   */
  private int settledPosition;
  private int currentPosition;
  /**
   * Scroll fraction from currentPosition towards the next tab, from 0 up to 1.
   */
  private float positionOffset;
  private Easing easing;
  /**
   * When non-null, getPalette uses it instead of defaultPalette.
   */
  private TabColorPalette overridePalette;

  TabStripLayout(Context context, AttributeSet attrs) {
    super(context);
    // LinearLayout skips onDraw by default; clearing the flag lets onDraw paint the indicator.
    setWillNotDraw(false);
    // Defaults are dp values scaled by density. At density 2 the indicator defaults to 16 px high,
    // the bottom border to 4 px and dividers to 2 px.
    float density = getResources().getDisplayMetrics().density;
    TypedValue typedValue = new TypedValue();
    // Resolves the theme foreground colour, so default borders and dividers are tinted from it
    // with low alpha.
    context.getTheme().resolveAttribute(android.R.attr.colorForeground, typedValue, true);
    int foregroundColor = typedValue.data;
    int defaultIndicatorHeight = (int) (8.0F * density);
    // Corner radius defaults to zero and the top border height default is taken from it, so both
    // are off unless styled.
    float defaultCornerRadius = 0.0F * density;
    int defaultTopBorderColor = withAlpha(foregroundColor, (byte) 38);
    int defaultTopBorderHeight = (int) defaultCornerRadius;
    int defaultBottomBorderColor = withAlpha(foregroundColor, (byte) 38);
    int defaultBottomBorderHeight = (int) (2.0F * density);
    int defaultDividerColor = withAlpha(foregroundColor, (byte) 32);
    int defaultDividerWidth = (int) (density * 1.0F);
    // Attributes are read by index into R.styleable.TabStripLayout, so every index here must match
    // that array's order.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabStripLayout);
    boolean fixed = typedArray.getBoolean(0, false);
    boolean reverse = typedArray.getBoolean(1, false);
    boolean bordersFirst = typedArray.getBoolean(2, false);
    int easingId = typedArray.getInt(3, 0);
    int gravityValue = typedArray.getInt(4, 0);
    int indicatorColor = typedArray.getColor(5, -13388315);
    int indicatorColorsId = typedArray.getResourceId(6, -1);
    int height = typedArray.getDimensionPixelSize(7, defaultIndicatorHeight);
    // getLayoutDimension keeps -1 when the attribute is absent, which drawIndicator treats as full
    // tab width.
    int width = typedArray.getLayoutDimension(8, -1);
    float radius = typedArray.getDimension(9, defaultCornerRadius);
    int topColor = typedArray.getColor(10, defaultTopBorderColor);
    int topHeight = typedArray.getDimensionPixelSize(11, defaultTopBorderHeight);
    int bottomColor = typedArray.getColor(12, defaultBottomBorderColor);
    int bottomHeight = typedArray.getDimensionPixelSize(13, defaultBottomBorderHeight);
    int dividerColor = typedArray.getColor(14, defaultDividerColor);
    int dividerColorsId = typedArray.getResourceId(15, -1);
    int divider = typedArray.getDimensionPixelSize(16, defaultDividerWidth);
    boolean inDispatch = typedArray.getBoolean(28, false);
    typedArray.recycle();
    // Without a colour-array resource, the single styled colour becomes a one-entry palette, so
    // every tab gets that colour.
    int[] indicatorColors = indicatorColorsId == -1 ? new int[] { indicatorColor } : getResources().getIntArray(indicatorColorsId);
    int[] dividerColors = dividerColorsId == -1 ? new int[] { dividerColor } : getResources().getIntArray(dividerColorsId);
    defaultPalette = new ColorArrayPalette((byte) 0);
    defaultPalette.setColors(indicatorColors);
    defaultPalette.setDividerColors(dividerColors);
    topBorderHeight = topHeight;
    topBorderColor = topColor;
    bottomBorderHeight = bottomHeight;
    bottomBorderColor = bottomColor;
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    borderPaint = new Paint(1);
    fixedMode = fixed;
    reversed = reverse;
    borderOnTop = bordersFirst;
    indicatorHeight = height;
    indicatorWidth = width;
    indicatorPaint = new Paint(1);
    cornerRadius = radius;
    gravity = gravityValue;
    dividerRatio = 0.5F;
    dividerPaint = new Paint(1);
    // Stroke width equals the divider width, so drawLine draws a line that many pixels thick.
    dividerPaint.setStrokeWidth(divider);
    dividerWidth = divider;
    drawInDispatch = inDispatch;
    easing = Easing.fromId(easingId);
  }

  /**
   * Draws borders, indicator and dividers in one pass. borderOnTop decides whether borders go
   * before or after the indicator, and dividers always come last.
   */
  private void drawIndicator(Canvas canvas) {
    int height = getHeight();
    int width = getWidth();
    int childCount = getChildCount();
    TabColorPalette palette = getPalette();
    boolean rtl = DensityUtils.isLayoutRtl(this);
    if (borderOnTop) {
      drawTopBorder(canvas, width);
      drawBottomBorder(canvas, width, height);
    }
    if (childCount > 0) {
      // getChildAt returns null for an out-of-range index, so currentPosition must name an
      // existing child.
      View selected = getChildAt(currentPosition);
      int right = DensityUtils.getStart(selected, reversed);
      int left = DensityUtils.getEnd(selected, reversed);
      // For a left-to-right layout the two are swapped, so left holds the start edge and right the
      // end edge.
      if (!rtl) {
        int swap = right;
        right = left;
        left = swap;
      }
      int color = palette.getIndicatorColor(currentPosition);
      float thickness = indicatorHeight;
      // While scrolling, blend colour and bounds towards the next tab
      if (positionOffset > 0.0F && currentPosition < getChildCount() - 1) {
        int nextColor = palette.getIndicatorColor(currentPosition + 1);
        if (color != nextColor) {
          // Linear RGB mix: at offset 0.25 between a current red of 200 and a next red of 100, red
          // becomes 100*0.25 + 200*0.75 = 175. Color.rgb makes the result opaque.
          float offset = positionOffset;
          float inverse = 1.0F - offset;
          float red = Color.red(nextColor) * offset + Color.red(color) * inverse;
          float green = Color.green(nextColor) * offset + Color.green(color) * inverse;
          float blue = Color.blue(nextColor) * offset;
          // Blue is finished here from the next tab's share computed above plus the current tab's
          // share.
          color = Color.rgb((int) red, (int) green, (int) (Color.blue(color) * inverse + blue));
        }
        // Easing gives separate fractions for the two edges, so they can move at different rates.
        // scale changes the thickness during the move.
        float startFraction = easing.interpolateIn(positionOffset);
        float endFraction = easing.interpolateOut(positionOffset);
        float scale = easing.getScale(positionOffset);
        View next = getChildAt(currentPosition + 1);
        int nextStart = DensityUtils.getStart(next, reversed);
        int nextEnd = DensityUtils.getEnd(next, reversed);
        if (rtl) {
          left = (int) (left * (1.0F - endFraction) + nextEnd * endFraction);
          right = (int) (right * (1.0F - startFraction) + nextStart * startFraction);
        } else {
          // Each edge moves linearly towards the next tab: with left 0, nextStart 100 and
          // startFraction 0.5, left becomes 50.
          left = (int) (left * (1.0F - startFraction) + nextStart * startFraction);
          right = (int) (right * (1.0F - endFraction) + nextEnd * endFraction);
        }
        thickness *= scale;
      }
      // A non-positive indicatorHeight or an indicatorWidth of 0 skips the indicator, but not the
      // borders or dividers.
      if (indicatorHeight > 0 && indicatorWidth != 0) {
        float top;
        float bottom;
        switch (gravity) {
          case 1: {
            // The centre sits half an indicator height below the top, so at full thickness the bar
            // touches the top edge.
            float center = indicatorHeight / 2.0F;
            top = center - thickness / 2.0F;
            bottom = thickness / 2.0F + center;
            break;
          }
          case 2: {
            float center = height / 2.0F;
            top = center - thickness / 2.0F;
            bottom = thickness / 2.0F + center;
            break;
          }
          default: {
            // The centre sits half an indicator height above the bottom. A 48 px strip with an 8
            // px indicator gives centre 44, spanning 40 to 48 at full thickness.
            float center = height - indicatorHeight / 2.0F;
            top = center - thickness / 2.0F;
            bottom = thickness / 2.0F + center;
            break;
          }
        }
        indicatorPaint.setColor(color);
        if (indicatorWidth == -1) {
          indicatorRect.set(left, top, right, bottom);
        } else {
          // Fixed width centred on the tab: a span of 120 with width 40 gives inset 40, so the
          // rect runs from left+40 to right-40.
          float inset = (Math.abs(left - right) - indicatorWidth) / 2.0F;
          indicatorRect.set(left + inset, top, right - inset, bottom);
        }
        // A positive radius rounds the corners; zero draws a plain rectangle.
        if (cornerRadius > 0.0F) {
          canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, indicatorPaint);
        } else {
          canvas.drawRect(indicatorRect, indicatorPaint);
        }
      }
    }
    if (!borderOnTop) {
      drawTopBorder(canvas, width);
      drawBottomBorder(canvas, getWidth(), height);
    }
    if (dividerWidth > 0) {
      // dividerRatio is clamped to 0..1 and multiplied by the height: 0.5 of a 48 px strip gives
      // 24 px dividers, from y 12 to 36.
      int dividerHeight = (int) (Math.min(Math.max(0.0F, dividerRatio), 1.0F) * height);
      TabColorPalette dividerPalette = getPalette();
      int dividerTop = (height - dividerHeight) / 2;
      int dividerBottom = dividerTop + dividerHeight;
      boolean dividerRtl = DensityUtils.isLayoutRtl(this);
      // One divider follows each child except the last. It sits at the child's end edge, read
      // without reversed, offset by the end margin: subtracted in RTL, added otherwise.
      for (int i = 0; i < childCount - 1; i++) {
        View child = getChildAt(i);
        int end = DensityUtils.getEnd(child, false);
        int margin = DensityUtils.getMarginEnd(child);
        int x;
        if (dividerRtl) {
          x = end - margin;
        } else {
          x = margin + end;
        }
        // Divider colours cycle by child index through the palette.
        dividerPaint.setColor(dividerPalette.getDividerColor(i));
        canvas.drawLine(x, dividerTop, x, dividerBottom, dividerPaint);
      }
    }
  }

  /**
   * Fills a band topBorderHeight px tall across the width; skipped when the height is 0, which is
   * the default.
   */
  private void drawTopBorder(Canvas canvas, int width) {
    if (topBorderHeight > 0)
    {
      borderPaint.setColor(topBorderColor);
      canvas.drawRect(0.0F, 0.0F, width, topBorderHeight, borderPaint);
    }
  }

  /**
   * Fills the bottom bottomBorderHeight px of the strip across its width.
   */
  private void drawBottomBorder(Canvas canvas, int width, int height) {
    if (bottomBorderHeight > 0)
    {
      borderPaint.setColor(bottomBorderColor);
      canvas.drawRect(0.0F, height - bottomBorderHeight, width, height, borderPaint);
    }
  }

  private TabColorPalette getPalette() {
    return overridePalette != null ? overridePalette : defaultPalette;
  }

  /**
   * Stores scroll progress and requests a redraw. An offset of exactly 0 records the position as
   * settled.
   */
  final void setScrollPosition(int position, float offset) {
    currentPosition = position;
    positionOffset = offset;
    if ((offset == 0.0F) && (settledPosition != currentPosition)) {
      settledPosition = currentPosition;
    }
    invalidate();
  }

  final boolean isFixed() {
    return fixedMode;
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    if (!drawInDispatch) {
      drawIndicator(canvas);
    }
  }

  @Override
  protected final void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (drawInDispatch) {
      drawIndicator(canvas);
    }
  }
}
