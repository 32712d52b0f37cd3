package acr.browser.xbrowser.view;

public interface ActionListener
{

    /**
     * i is the action code (0 submit, 1 cancel, 6 orientation change); aflag holds the checked
     * states.
     */
    public abstract void onAction(int i, boolean aflag[]);
}
