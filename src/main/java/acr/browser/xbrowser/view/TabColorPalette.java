package acr.browser.xbrowser.view;

public interface TabColorPalette
{

    /**
     * Both methods take the tab position.
     */
    public abstract int getDividerColor(int position);

    public abstract int getIndicatorColor(int position);
}
