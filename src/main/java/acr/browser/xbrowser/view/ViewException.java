/*
 * HttpException subclass whose constructor just passes its message up.
 */
package acr.browser.xbrowser.view;

public final class ViewException extends HttpException {
    public ViewException(String message) {
        super(message);
    }
}
