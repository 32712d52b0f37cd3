/*
 * Request verbs; the executor sends the constant's name as the HTTP method, and only POST and PUT
 * write a body.
 */
package acr.browser.xbrowser.view;

public enum HttpMethod
{
	GET,
	POST,
	PUT,
	DELETE
}
