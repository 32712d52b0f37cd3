/*
 * Contract for one no-argument operation that closes or removes its implementer.
 */
package acr.browser.xbrowser.view;

public interface Dismissible
{
    void dismiss();
}
