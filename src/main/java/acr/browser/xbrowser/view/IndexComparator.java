/*
 * Orders LayoutEntry objects by ascending position by subtracting their position fields.
 */
package acr.browser.xbrowser.view;

import java.util.Comparator;

final class IndexComparator
    implements Comparator
{

    IndexComparator()
    {
    }

    public final int compare(Object first, Object second)
    {
        return ((LayoutEntry)first).position - ((LayoutEntry)second).position;
    }
}
