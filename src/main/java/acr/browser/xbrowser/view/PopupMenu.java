package acr.browser.xbrowser.view;

/**
 * Adds nothing to MenuController.
 */
public interface PopupMenu extends MenuController {
}
