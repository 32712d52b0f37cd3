package acr.browser.xbrowser.util;

import com.anthonycr.a.ah;

/**
 * A simple utility class for null-safe closing.
 */
public final class Closer {

  /**
   * Closes the object if it is not null.
   *
   * @param closeable the object to close, may be null.
   */
  public static void closeQuietly(ah closeable) {
    // A null argument does nothing; whatever c() throws reaches the caller.
    if (closeable != null) closeable.c();
  }

}
