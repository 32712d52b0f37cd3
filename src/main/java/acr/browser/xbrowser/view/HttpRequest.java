/*
 * Mutable description of one HTTP call, read by HttpExecutor and HttpWorker: URL, method, body,
 * headers, callback and delivery mode. It also holds state that others write: the id from
 * HttpManager, the base URL the executor sets while following redirects, and the cancel flag.
 * Defaults are GET, TEXT mode and priority 0.
 */
package acr.browser.xbrowser.view;

import java.util.HashMap;

public final class HttpRequest
{
	private String url;
	private String body;
	private byte[] bodyBytes;
	private int requestId;
	private int cacheMode = CacheMode.TEXT;
	private HttpCallback callback;
	private String baseUrl;

	private HttpMethod method = HttpMethod.GET;
	/**
	 * Never assigned in this class, so it stays 0 and the worker makes a single attempt.
	 */
	private int retryCount;
	private int priority = 0;
	private boolean cancelled = false;

	/**
	 * Returned as the live map, so callers add headers to it directly; the executor expects String
	 * keys and values.
	 */
	private HashMap headers = new HashMap<>();

	public HttpRequest(String url)
	{
		this.url = url;
	}

	public final int getCacheMode()
	{
		return cacheMode;
	}

	public final void setCacheMode(int cacheMode)
	{
		this.cacheMode = cacheMode;
	}

	public final void setCallback(HttpCallback callback)
	{
		this.callback = callback;
	}

	final void setBaseUrl(String baseUrl)
	{
		this.baseUrl = baseUrl;
	}

	public final HttpMethod getMethod()
	{
		return method;
	}

	public final void setRequestId(int requestId)
	{
		this.requestId = requestId;
	}

	public final String getUrl()
	{
		return url;
	}

	public final int getPriority()
	{
		return priority;
	}

	public final String getBody()
	{
		return body;
	}

	public final byte[] getBodyBytes()
	{
		return bodyBytes;
	}

	public final HttpCallback getCallback()
	{
		return callback;
	}

	final boolean isCancelled()
	{
		return cancelled;
	}

	final void cancel()
	{
		cancelled = true;
	}

	public final int getRequestId()
	{
		return requestId;
	}

	public final HashMap getHeaders()
	{
		return headers;
	}

	final int getRetryCount()
	{
		return retryCount;
	}

	final String getBaseUrl()
	{
		return baseUrl;
	}
}
