/*
 * Holds no state; the byte constructor only forwards to the private no-argument one.
 */
package acr.browser.xbrowser.view;

public final class HelperHolder {
    private HelperHolder() {
    }

    public HelperHolder(byte abyte) {
        this();
    }
}
