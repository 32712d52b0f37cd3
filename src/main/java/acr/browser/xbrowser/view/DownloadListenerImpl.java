/*
 * Receives download notifications and, when the size qualifies, hands a DownloadRunnable to the
 * background executor, which checks the current tab later. The download url and page url are the
 * ones stored at construction, and the uri argument is only checked for null.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.utils.DownloadListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadListenerImpl implements DownloadListener {
    final TabController owner;
    final String url;
    final String originUrl;

    DownloadListenerImpl(TabController owner, String url, String originUrl) {
        this.owner = owner;
        this.url = url;
        this.originUrl = originUrl;
    }

    @Override
    public final void onDownloadStart(String uri, String mimeType, String contentDisposition, long contentLength) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(mimeType, "mimeType");
        // only downloads above 10000 bytes or of unknown size are reported
        if (contentLength > 10000L || contentLength < 0L) {
            TabController controller = this.owner;
            String downloadUrl = this.url;
            String pageUrl = this.originUrl;
            Intrinsics.checkParameterIsNotNull(downloadUrl, "url");
            Intrinsics.checkParameterIsNotNull(mimeType, "mimeType");
            // The work leaves the callback thread, and the runnable rechecks the current tab when
            // it runs.
            BackgroundExecutor.execute((Runnable)(new DownloadRunnable(controller, pageUrl, downloadUrl, mimeType, contentLength, contentDisposition)));
        }

    }

}
