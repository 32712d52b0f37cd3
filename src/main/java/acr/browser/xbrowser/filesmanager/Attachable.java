/*
 * Lets an implementer receive a partner object, such as its presenter.
 */
package acr.browser.xbrowser.filesmanager;

public interface Attachable {
    void attach(Object object);
}
