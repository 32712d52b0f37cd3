/*
 * HttpException that keeps an HTTP status code privately; its superclass is built with a null
 * message.
 */
package acr.browser.xbrowser.view;

public final class StatusCodeException extends HttpException {
    private int statusCode;

    public StatusCodeException(int statusCode) {
        super(null);
        this.statusCode = statusCode;
    }
}
