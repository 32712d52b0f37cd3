/*
 * Callback for showing (true) or hiding (false) the grid's edit mask.
 */
package acr.browser.xbrowser.view;

public interface MaskVisibilityListener {
    void setMaskVisible(boolean show);
}
