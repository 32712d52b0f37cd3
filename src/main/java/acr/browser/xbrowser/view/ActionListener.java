package acr.browser.xbrowser.view;

public interface ActionListener
{

    /**
     * code is the action code (0 submit, 1 cancel, 6 orientation change); checkedStates holds
     * the checked states.
     */
    public abstract void onAction(int code, boolean[] checkedStates);
}
