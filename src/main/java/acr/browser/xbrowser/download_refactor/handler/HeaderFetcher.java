package acr.browser.xbrowser.download_refactor.handler;

import acr.browser.xbrowser.util.FileExtensionUtils;

import android.webkit.MimeTypeMap;

import d.ai;
import d.aq;
import d.ax;
import d.ay;
import d.ba;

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
        ba httpResponse;
        // Stay as empty strings and -1 when the status is not 200 or the request fails.
        String mimeType = "";
        String contentDisposition = "";
        // -1 marks an unknown length for the listener and the confirm dialog.
        long contentLength = -1;

        String requestUrl = this.url;

        try {
            aq client = new aq();
            ax requestBuilder = new ax();

            requestBuilder.a(requestUrl);

            requestBuilder.a("HEAD", (ay) null);

            if (this.userAgent != null) {

                requestBuilder.b("User-Agent", this.userAgent);
            }

            if (this.cookie != null && this.cookie.length() > 0) {

                requestBuilder.b("Cookie", this.cookie);
            }
            httpResponse = client.a(requestBuilder.a()).a();

            // Only status 200 fills in the header values; every other code keeps the defaults.
            switch(httpResponse.b())
            {
                case 200:
                {
                    ai headers = httpResponse.d();

                    mimeType = headers.a("Content-Type");

                    if(mimeType != null)
                    {
                        // 59 is ';', so parameters are cut: "text/html; charset=utf-8" becomes
                        // "text/html".
                        int index = mimeType.indexOf(59);
                        if (index != -1) {
                            mimeType = mimeType.substring(0, index);
                        }
                    }

                    contentDisposition = headers.a("Content-Disposition");

                    // Long.parseLong throws NumberFormatException on a missing or non-numeric
                    // value, and the IllegalArgumentException catch takes it, so length resets to
                    // -1 while mime type and disposition keep their values.
                    contentLength = Long.parseLong(headers.a("Content-Length"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            contentLength = -1;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            contentLength = -1;
        }
        // Generic types are replaced by a guess from the URL's extension, and only when the map
        // knows that extension.
        if (mimeType != null && (mimeType.equalsIgnoreCase("text/plain") || mimeType.equalsIgnoreCase("application/octet-stream"))) {
            String guessContentTypeFromName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileExtensionUtils.getExtension(this.url));
            if (guessContentTypeFromName != null) {
                mimeType = guessContentTypeFromName;
            }
        }
        // Any other runtime exception ends the thread before this point, and the listener is never
        // called.
        if (this.listener != null) {
            this.listener.onHeadersResolved(this.url, mimeType, contentDisposition, contentLength);
        }
    }
}
