/*
 * Empty interface typing the listener field of the add-site and save-sites tasks.
 */
package acr.browser.xbrowser.view;

public abstract interface SitesListener
{
}
