/*
 * Holds one private string, exposed read-only by getText; it starts as null.
 */
package acr.browser.xbrowser.util;

public final class ValueHolder {

    private String text;

    public final String getText() {
        return this.text;
    }
}
