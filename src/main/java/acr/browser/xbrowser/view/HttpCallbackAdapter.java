/*
 * No-op HttpCallback, so subclasses override only the outcome they need.
 */
package acr.browser.xbrowser.view;

public abstract class HttpCallbackAdapter implements HttpCallback
{
	@Override
	public void onSuccess(byte[] bytes)
	{}

	@Override
	public void onError(HttpException exception)
	{}
}
