package acr.browser.xbrowser.util;

import android.database.Cursor;

/**
 * A simple utility class for null-safe closing.
 */
public final class Closer {

  /**
   * Closes the object if it is not null.
   *
   * @param closeable the object to close, may be null.
   */
  public static void closeQuietly(Cursor closeable) {
    // A null argument does nothing; whatever close() throws reaches the caller.
    if (closeable != null) closeable.close();
  }

}
