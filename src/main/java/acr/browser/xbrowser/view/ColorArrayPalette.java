/*
 * Palette that cycles through fixed arrays of indicator and divider colours by position.
 */
package acr.browser.xbrowser.view;

final class ColorArrayPalette implements TabColorPalette {

  private int[] colors;
  private int[] dividerColors;

  private ColorArrayPalette() {}

  ColorArrayPalette(byte marker) {
    this();
  }

  @Override
  public int getIndicatorColor(int position) {
    // Position wraps modulo the array length: with three colours, position 4 gets colors[1].
    // setColors must first supply at least one value.
    return colors[(position % colors.length)];
  }

  @Override
  public int getDividerColor(int position) {
    return dividerColors[(position % dividerColors.length)];
  }

  final void setColors(int... values) {
    colors = values;
  }

  final void setDividerColors(int... values) {
    dividerColors = values;
  }
}
