package acr.browser.xbrowser.view;

/**
 * Holds one pager child with its position, decor flag, weight and offset.
 */
public final class LayoutEntry
{

    public LayoutEntry()
    {
    }

    public Object child;
    int position;
    boolean decor;
    float weight;
    float offset;
}
