/*
 * AbstractSection subclass that InitRunnable adds to the update checker.
 */
package acr.browser.xbrowser.view;

public final class ViewCallback extends AbstractSection {
    public ViewCallback(Marker owner) {
        super(owner);
    }
}
