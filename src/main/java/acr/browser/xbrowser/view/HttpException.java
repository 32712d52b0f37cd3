/*
 * Checked exception carrying a message that describes an HTTP failure.
 */
package acr.browser.xbrowser.view;

public class HttpException extends Exception
{
	public HttpException(String message)
	{
		super(message);
	}
}
