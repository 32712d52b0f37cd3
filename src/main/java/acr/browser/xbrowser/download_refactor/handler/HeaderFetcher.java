/*
 * Sends an HTTP HEAD request on its own thread to learn a URL's type, disposition and length
 * before downloading. It then reports them to the listener on that same thread. Every outcome
 * reaches the listener, including failure. A failed request or a non-200 status reports an empty
 * type and disposition with length -1.
 */
package acr.browser.xbrowser.download_refactor.handler;

import android.webkit.MimeTypeMap;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public final class HeaderFetcher extends Thread {
    private String url = null;
    private String cookie = null;
    private String userAgent;
    private HeaderResultListener listener;

    public HeaderFetcher(String url, String cookie, String userAgent, HeaderResultListener headerResultListener) {
        this.url = url;
        this.cookie = cookie;
        this.userAgent = userAgent;
        this.listener = headerResultListener;
    }

    @Override
    public final void run() {
        Response httpResponse;
        String mimeType = "";
        String contentDisposition = "";
        long contentLength = -1;

        String requestUrl = this.url;

        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();

            requestBuilder.url(requestUrl);

            // HEAD fetches only the headers, not the body. OkHttp follows redirects by default, so
            // the status checked is the final one.
            requestBuilder.method("HEAD", (RequestBody) null);

            if (this.userAgent != null) {

                requestBuilder.header("User-Agent", this.userAgent);
            }

            // An empty cookie string is not sent, to avoid an empty Cookie header.
            if (this.cookie != null && this.cookie.length() > 0) {

                requestBuilder.header("Cookie", this.cookie);
            }
            httpResponse = client.newCall(requestBuilder.build()).execute();

            switch(httpResponse.code())
            {
                case 200:
                {
                    Headers headers = httpResponse.headers();

                    // A missing header leaves mimeType null, unlike the "" used for failure.
                    mimeType = headers.get("Content-Type");

                    if(mimeType != null)
                    {
                        // Character 59 is ';', so "text/html; charset=UTF-8" is cut to
                        // "text/html".
                        int index = mimeType.indexOf(59);
                        if (index != -1) {
                            mimeType = mimeType.substring(0, index);
                        }
                    }

                    contentDisposition = headers.get("Content-Disposition");

                    // A missing or non-numeric Content-Length throws NumberFormatException, an
                    // IllegalArgumentException, and is caught below. Then the length becomes -1,
                    // but the type and disposition already read are kept.
                    contentLength = Long.parseLong(headers.get("Content-Length"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            contentLength = -1;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            contentLength = -1;
        }
        // Servers often send these generic types for real files. So the extension decides:
        // "song.mp3?x=1" gives "mp3", which maps to "audio/mpeg". If the extension is unknown, the
        // header type stays.
        if (mimeType != null && (mimeType.equalsIgnoreCase("text/plain") || mimeType.equalsIgnoreCase("application/octet-stream"))) {
            String guessContentTypeFromName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.url));
            if (guessContentTypeFromName != null) {
                mimeType = guessContentTypeFromName;
            }
        }
        if (this.listener != null) {
            this.listener.onHeadersResolved(this.url, mimeType, contentDisposition, contentLength);
        }
    }
}
