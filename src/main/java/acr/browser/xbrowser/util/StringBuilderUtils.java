/*
 * Static helpers that test or edit a StringBuilder through indexOf and replace, much like the
 * matching String methods. Trim and replaceFirst change the builder passed in, and truncate works
 * on a copy. No state is kept between calls.
 */
package acr.browser.xbrowser.util;

/**
 * A class that provides useful utility functions for StringBuilder objects.
 */
@SuppressWarnings("unused")
public final class StringBuilderUtils {

  /**
   * Copies the builder and deletes everything from maxLength onward. maxLength must lie between 0
   * and the builder's length, or replace throws StringIndexOutOfBoundsException.
   */
  public static StringBuilder truncate(StringBuilder builder, int maxLength) {
    StringBuilder b = new StringBuilder(builder);
    b.replace(maxLength, builder.length(), "");
    b.replace(0, 0, "");
    return b;
  }

  public static void trim(StringBuilder builder) {
    while (builder.indexOf(" ") == 0)
      builder.replace(0, 1, "");
    // Only space characters are stripped, not tabs or newlines. On an empty builder lastIndexOf
    // gives -1, which equals length() - 1, so the length check is what ends this loop.
    while (builder.lastIndexOf(" ") == builder.length() - 1 && builder.length() > 0)
      builder.replace(builder.length() - 1, builder.length(), "");
  }

  public static void replaceFirst(StringBuilder builder, String match, String replace) {
    int i = builder.indexOf(match);
    if (i>=0) builder.replace(i, i + match.length(), replace);
  }

  public static boolean startsWith(StringBuilder builder, String match) {
    return builder.indexOf(match) == 0;
  }

  public static boolean isEmpty(StringBuilder builder) {
    return builder.length() == 0;
  }

  public static boolean contains(StringBuilder builder, String match) {
    return builder.indexOf(match) >= 0;
  }

  public static boolean contentEquals(StringBuilder builder, String match) {
    boolean ret = false;
    final int len = builder.length();
    if (len == match.length()) {
      ret = true;
      for (int i = 0; i < len; i++) {
        if (builder.charAt(i) != match.charAt(i)) {
          ret = false;
          break;
        }
      }
    }
    return ret;
  }

}
