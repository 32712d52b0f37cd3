package acr.browser.xbrowser.view;

/**
 * Has no members; AbstractSection keeps one.
 */
interface Marker {
}
