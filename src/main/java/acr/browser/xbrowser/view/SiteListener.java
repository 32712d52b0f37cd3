/*
 * Empty interface used as the listener field type of HideSiteTask.
 */
package acr.browser.xbrowser.view;

public abstract interface SiteListener
{
}
