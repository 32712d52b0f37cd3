/*
 * Runs one HttpRequest synchronously on the calling thread with HttpURLConnection. It connects to
 * the request's base URL, or to its URL while no base URL is set, and applies the method, timeouts
 * and headers. It then writes any POST or PUT body and reads the status. A 301 or 302 is followed
 * by resolving Location, storing it as the base URL and looping again. Statuses other than 200,
 * 206 and 304 reach the callback as a StatusCodeException, and a successful body is delivered
 * according to the cache mode. Any exception is rethrown as ViewException, and finally closes the
 * streams and disconnects.
 */
package acr.browser.xbrowser.view;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HttpExecutor
{
	/**
	 * Takes the trimmed text after the first '=' of the first ';'-separated part that holds both
	 * "charset" and "=". For example, "text/html; charset=ISO-8859-1" yields "ISO-8859-1". A null
	 * type, no such part, or " charset=" (whose split leaves only one element) keeps UTF-8.
	 */
	private static String parseCharset(String contentType)
	{
		String charset = "UTF-8";

		if (contentType != null)
		{
			String[] values = contentType.split(";");
			if (values != null && values.length > 0)
			{
				for (String value : values)
				{
					if (value.contains("charset") && value.contains("="))
					{
						String[] charsetData = value.split("=");
						if (charsetData != null && charsetData.length > 1)
						{
							charset = charsetData[1] != null && !charsetData[1].trim().equals("") ?
								charsetData[1].trim() : "UTF-8";
							break;
						}
					}
				}
			}
		}

		return charset;
	}

	public static void execute(HttpRequest request) throws ViewException
	{
		HttpURLConnection connection = null;
		OutputStream out = null;
		InputStream in = null;

		HttpCallback callback = request.getCallback();

		int redirectsCount = 0;

		try
		{
			do
			{
				// The base URL is null until a redirect is followed, so the first pass uses the
				// request's own URL.
				String url = request.getBaseUrl() == null ? request.getUrl() : request.getBaseUrl();
				connection = (HttpURLConnection)new URL(url).openConnection();
				HttpMethod method = request.getMethod();
				connection.setRequestMethod(method.name());

				if (HttpMethod.POST.equals(method) || HttpMethod.PUT.equals(method))
					connection.setDoOutput(true);

				connection.setDoInput(true);

				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);

				HashMap headers = request.getHeaders();
				if (headers != null && !headers.isEmpty())
				{
					// Keys and values are cast to String, so a non-String entry throws
					// ClassCastException, which is rethrown as ViewException.
					for (Map.Entry header : (Set<Map.Entry>)headers.entrySet())
					{
						String headerName = (String)header.getKey();
						String headerValue = (String)header.getValue();
						connection.setRequestProperty(headerName, headerValue);
					}
				}

				// Cancellation is checked between network steps; break leaves the loop without a
				// callback, and finally still cleans up.
				if (request.isCancelled())
					break;

				if (request.getMethod() == HttpMethod.POST || request.getMethod() == HttpMethod.PUT)
				{
					out = connection.getOutputStream();
					// A non-empty String body wins over bodyBytes and is sent as UTF-8; if both
					// are empty, the output stream is opened but nothing is written.
					if (request.getBody() != null && request.getBody().length() > 0)
						out.write(request.getBody().getBytes("UTF-8"));
					else if (request.getBodyBytes() != null && request.getBodyBytes().length > 0)
						out.write(request.getBodyBytes());
				}

				if (request.isCancelled())
					break;

				int responseCode = connection.getResponseCode();
				if (request.isCancelled())
					break;

				// Only 302 and 301 are followed, counted by redirectsCount. After five redirects a
				// sixth 301 or 302 fails this test and, not being 200, 206 or 304, goes to the
				// error branch. A redirect without a Location header throws IOException instead.
				if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) && redirectsCount < 5)
				{
					String redirectTo = connection.getHeaderField("Location");
					if (redirectTo != null)
					{
						try
						{
							if (out != null)
								out.close();

							connection.disconnect();
						}
						catch (Exception e)
						{
							// closing errors are ignored before following the redirect
						}

						// Classify the scheme of the redirect target by its leading characters
						int scheme = 0;
						char[] schemeChars = redirectTo.trim().toCharArray();

						if ((schemeChars[0] == 'h' || schemeChars[0] == 'H')
								&& (schemeChars[1] == 't' || schemeChars[1] == 'T')
								&& (schemeChars[2] == 't' || schemeChars[2] == 'T')
								&& (schemeChars[3] == 'p' || schemeChars[3] == 'P'))
							if (schemeChars[4] == 's' || schemeChars[4] == 'S')
								scheme = 5;
							else
								scheme = 1;
						else if ((schemeChars[0] == 'w' || schemeChars[0] == 'W')
								&& (schemeChars[1] == 't' || schemeChars[1] == 'T')
								&& (schemeChars[2] == 'a' || schemeChars[2] == 'A')
								&& (schemeChars[3] == 'i' || schemeChars[3] == 'I'))
							scheme = 2;
						else if ((schemeChars[0] == 'm' || schemeChars[0] == 'M')
								&& (schemeChars[1] == 'a' || schemeChars[1] == 'A')
								&& (schemeChars[2] == 'i' || schemeChars[2] == 'I')
								&& (schemeChars[3] == 'l' || schemeChars[3] == 'L')
								&& (schemeChars[4] == 't' || schemeChars[4] == 'T')
								&& (schemeChars[5] == 'o' || schemeChars[5] == 'O'))
							scheme = 3;
						else if ((schemeChars[0] == 'j' || schemeChars[0] == 'J')
								&& (schemeChars[1] == 'a' || schemeChars[1] == 'A')
								&& (schemeChars[2] == 'v' || schemeChars[2] == 'V')
								&& (schemeChars[3] == 'a' || schemeChars[3] == 'A')
								&& (schemeChars[4] == 's' || schemeChars[4] == 'S')
								&& (schemeChars[5] == 'c' || schemeChars[5] == 'C')
								&& (schemeChars[6] == 'r' || schemeChars[6] == 'R')
								&& (schemeChars[7] == 'i' || schemeChars[7] == 'I')
								&& (schemeChars[8] == 'p' || schemeChars[8] == 'P')
								&& (schemeChars[9] == 't' || schemeChars[9] == 'T'))
							scheme = 4;

						// The target is resolved against the URL that answered with the redirect,
						// which is the previous target after the first hop.
						redirectTo = UrlUtils.resolveUrl(redirectTo, (short)scheme, request.getBaseUrl() == null ? request.getUrl() : request.getBaseUrl());

						// The next pass opens this target, and later redirects resolve against it.
						request.setBaseUrl(redirectTo);
						redirectsCount++;

						if (request.isCancelled())
							break;

						continue;
					}
					else
						throw new IOException("Redirect failed!");
				}
				else if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED)
				{
					// Error statuses are reported through the callback, not thrown, so execute
					// returns normally to its caller.
					if (callback != null)
						callback.onError(new StatusCodeException(responseCode));

					break;
				}

				HashMap responseHeaders = new HashMap<>();

				String headerKey;
				int i = 1;
				while ((headerKey = connection.getHeaderFieldKey(i++)) != null)
					responseHeaders.put(headerKey, connection.getHeaderField(headerKey));

				long contentLength = connection.getContentLength();

				in = connection.getInputStream();

				// In HEADERS_ONLY mode with a callback, the request ends once headers arrive: the
				// body is not read and no callback is made.
				if (callback != null && request.getCacheMode() == CacheMode.HEADERS_ONLY)
				{
					if (request.isCancelled())
						break;

					break;
				}

				// A 304 has no body, so reading is skipped and control falls to the block below.
				if (responseCode != HttpURLConnection.HTTP_NOT_MODIFIED)
				{
					ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];

					// Reads 1024-byte chunks until read returns -1; a cancel mid-read returns at
					// once, and finally still closes everything.
					do
					{
						int len = in.read(buf);
						if (len <= 0)
							break;

						if (request.isCancelled())
							return;

						bytesOut.write(buf, 0, len);
					}
					while (true);

					bytesOut.flush();
					byte[] bytes = bytesOut.toByteArray();

					if (request.getCacheMode() == CacheMode.TEXT)
					{
						// An unsupported charset name makes the String constructor throw, and that
						// becomes a ViewException.
						String charset = connection.getContentType() != null ?
							parseCharset(connection.getContentType()) : "UTF-8";
						String result = new String(bytes, charset);

						if (request.isCancelled())
							break;

						// The text, decoded with the response's charset, is handed on as UTF-8.
						if (callback != null)
							callback.onSuccess(result.getBytes("UTF-8"));
					}
					else if (callback != null && request.getCacheMode() == CacheMode.BYTES)
					{
						if (request.isCancelled())
							break;

						callback.onSuccess(bytes);
					}

					break;
				}

				// Reached only for a 304: BYTES mode gets onSuccess with null, and TEXT mode gets
				// no callback.
				if (callback != null)
				{
					if (request.isCancelled())
						break;

					if (request.getCacheMode() != CacheMode.TEXT && request.getCacheMode() == CacheMode.BYTES)
						callback.onSuccess((byte[])null);
				}

				break;
			}
			while (true);
		}
		catch (Exception ex)
		{
			// Any failure, from I/O, a bad URL or a cast, is printed and rethrown with its
			// toString as the message; the callback is not told.
			ex.printStackTrace();
			throw new ViewException(ex.toString());
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			if (connection != null)
				connection.disconnect();
		}
	}
}
