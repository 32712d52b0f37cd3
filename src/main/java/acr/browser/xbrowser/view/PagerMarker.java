package acr.browser.xbrowser.view;

/**
 * Declares no methods, so implementing it adds a type but no behavior.
 */
interface PagerMarker
{
}
