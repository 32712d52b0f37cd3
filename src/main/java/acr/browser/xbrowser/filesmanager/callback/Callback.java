package acr.browser.xbrowser.filesmanager.callback;

/**
 * Simple callback without arguments.
 */
public interface Callback
{
    /**
     * Invoked when the work is finished; it carries no result.
     */
    void onDone();
}
