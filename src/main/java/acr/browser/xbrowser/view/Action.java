/*
 * Declares a single callback, onAction, that takes no arguments and returns nothing.
 */
package acr.browser.xbrowser.view;

public interface Action {
    public void onAction();
}
