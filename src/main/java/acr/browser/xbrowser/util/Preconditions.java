/*
 * Throws a RuntimeException with a fixed message when given a null reference.
 */
package acr.browser.xbrowser.util;

public final class Preconditions {
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new RuntimeException("Object must not be null");
        }
    }
}
