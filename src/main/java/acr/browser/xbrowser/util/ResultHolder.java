/*
 * A mutable holder for a single raw list of items.
 */
package acr.browser.xbrowser.util;

import java.util.List;

public final class ResultHolder {
    public List items;
}
