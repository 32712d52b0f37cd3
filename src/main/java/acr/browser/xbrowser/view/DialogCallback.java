/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package acr.browser.xbrowser.view;

public interface DialogCallback
{
}
