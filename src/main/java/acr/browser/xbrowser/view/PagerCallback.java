package acr.browser.xbrowser.view;

/**
 * Declares nothing of its own beyond the interface it extends.
 */
public abstract interface PagerCallback extends android.support.v4.view.bf {
}
