/*
 * Acts on the Flash installer dialog choice. Choosing the first item calls startDownload with the
 * marker stripped from the URL, no MIME type, no disposition and a zero length. So this path skips
 * the HEAD probe.
 */
package acr.browser.xbrowser.download_refactor.handler;

import acr.browser.xbrowser.view.ActionListener;

import android.content.Context;

final class FlashDownloadListener implements ActionListener {
    final String url;
    final String userAgent;
    final String mimeType;
    final String contentDisposition;
    final long contentLength;
    final String referer;
    final DownloadHandler handler;
    final Context context;

    FlashDownloadListener(DownloadHandler handler, String url, Context context, String userAgent, String referer) {
        this.context = context;
        this.url = url;
        this.userAgent = userAgent;
        // With these null or zero values, the confirm dialog guesses the name from the URL alone
        // and shows the fixed text in place of a size.
        this.mimeType = null;
        this.contentDisposition = null;
        this.contentLength = 0;
        this.referer = referer;
        this.handler = handler;
    }

    @Override
    public final void onAction(int position, boolean[] checked) {
        // Any other position, including the second item, does nothing.
        if (position == 0) {
            String markedUrl = this.url;
            // drop the 15-character "?type=cmb_flash" suffix
            this.handler.startDownload(this.context, markedUrl.substring(0, markedUrl.length() - 15), this.userAgent, this.contentDisposition, this.mimeType, this.contentLength, this.referer);
        }
    }
}
