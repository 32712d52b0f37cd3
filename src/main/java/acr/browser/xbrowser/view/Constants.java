/*
 * Holder with no members; its public constructor only delegates to the private one.
 */
package acr.browser.xbrowser.view;

public final class Constants {

    private Constants() {
	}

    public Constants(byte ignored) {
        this();
    }
}
