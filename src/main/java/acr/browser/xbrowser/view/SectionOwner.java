/*
 * Marker interface implemented by ItemManager and passed to ItemRefreshTask.
 */
package acr.browser.xbrowser.view;

public abstract interface SectionOwner
{
}
