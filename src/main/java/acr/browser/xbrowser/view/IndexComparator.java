package acr.browser.xbrowser.view;

import java.util.Comparator;

final class IndexComparator
    implements Comparator
{

    IndexComparator()
    {
    }

    /**
     * Sorts by ascending position. Both arguments must be LayoutEntry.
     */
    public final int compare(Object obj, Object obj1)
    {
        obj1 = (LayoutEntry)obj1;
        return ((LayoutEntry)obj).position - ((LayoutEntry) (obj1)).position;
    }
}
