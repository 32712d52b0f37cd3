/*
 * Called when a fling or spring-back settles on its final vertical position.
 */
package acr.browser.xbrowser.view;

public interface ScrollFinishListener {
    boolean onScrollFinished();
}
