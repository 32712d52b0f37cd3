/*
 * Receives a request's outcome: response bytes on success, an HttpException on failure.
 */
package acr.browser.xbrowser.view;

public interface HttpCallback
{
	void onSuccess(byte[] result);
	void onError(HttpException exception);
}
