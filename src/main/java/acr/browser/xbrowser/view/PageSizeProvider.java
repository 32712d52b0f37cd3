package acr.browser.xbrowser.view;

public interface PageSizeProvider
{

    /**
     * Both methods take the page index i.
     */
    public abstract int getPageOffset(int i);

    public abstract int getPageWidth(int i);
}
