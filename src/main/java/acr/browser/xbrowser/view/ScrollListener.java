/*
 * Callback for scroll offset changes, giving the new and previous positions.
 */
package acr.browser.xbrowser.view;

public interface ScrollListener
{
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
