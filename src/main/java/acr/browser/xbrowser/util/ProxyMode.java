/*
 * Defines two int constants, FIRST as 1 and SECOND as 2, plus a private array holding both.
 */
package acr.browser.xbrowser.util;

public final class ProxyMode {
    public static final int FIRST;
    public static final int SECOND;
    private static final int[] VALUES;

    static {
        FIRST = 1;
        SECOND = 2;
        VALUES = new int[]{FIRST, SECOND};
    }

    protected ProxyMode() {
    }
}
