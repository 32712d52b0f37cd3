/*
 * Plain mutable pair of an int index and a raw List of items.
 */
package acr.browser.xbrowser.view;

import java.util.List;

final class ResultHolder {
    public int index;
    public List items;
}
