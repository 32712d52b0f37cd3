/*
 * Turns a page's download event into a confirmed download. onDownloadStart first offers the URL to
 * DownloadInterceptor. It drops empty or non-HTTP(S) URLs and cases with no activity or current
 * tab. Marked Flash installer links get a choice dialog, whose first item calls startDownload
 * directly. Any other URL gets a background HEAD probe, and DownloadRequestListener sends its
 * result either to MediaDownloadTask or to startDownload. startDownload builds the Request with
 * cookies and headers, then asks for storage permissions. DownloadConfirmTask carries on only if
 * they are granted.
 */
package acr.browser.xbrowser.download_refactor.handler;

import acr.browser.xbrowser.download_refactor.DownloadInterceptor;
import acr.browser.xbrowser.download_refactor.Request;
import acr.browser.xbrowser.util.DownloadConstants;
import acr.browser.xbrowser.util.StringUtils2;
import acr.browser.xbrowser.view.BrowserController;
import acr.browser.xbrowser.view.FileActionDialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.WebAddress;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Handles download events and creates download tasks for browser downloads.
 */
public final class DownloadHandler {

    /**
     * Percent-encodes '[', ']' and '|' in the given path.
     */
    private static String escapePath(String path) {
        // A first pass only checks whether any character needs escaping, so most paths come back
        // as the same string with no copy made.
        char[] needsEscape = path.toCharArray();
        boolean found = false;
        int length = needsEscape.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            char c = needsEscape[i];
            if (c == '[' || c == ']' || c == '|') {
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            return path;
        }
        StringBuilder sb = new StringBuilder("");
        for (char c2 : needsEscape) {
            if (c2 == '[' || c2 == ']' || c2 == '|') {
                sb.append('%');
                // Integer.toHexString gives lowercase hex, so "/a[1]|b" becomes "/a%5b1%5d%7cb".
                sb.append(Integer.toHexString(c2));
            } else {
                sb.append(c2);
            }
        }
        return sb.toString();
    }

    public final void onDownloadStart(Activity activity, String url, String userAgent, String referer) {
        // The interceptor is asked before any other check, so it also sees empty or non-HTTP URLs.
        if (DownloadInterceptor.canHandle(url)) {
            DownloadInterceptor.handle(url, userAgent, referer);
            return;
        }
        // Reading the current tab goes through the BrowserController singleton, so that chain must
        // be set up before a download event arrives.
        if (TextUtils.isEmpty(url) || activity == null || BrowserController.getInstance().getBrowserActivity().getTabsManager().getCurrentTab() == null) {
            return;
        }
        if (!(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
            return;
        }

        // Macromedia Flash installer links tagged with "?type=cmb_flash" get a confirmation dialog
        boolean isFlashInstaller;
        if (!StringUtils2.isBlank(url) && url.endsWith("?type=cmb_flash")) {
            if (!url.startsWith("http://download.macromedia.com/pub/")) {
                if (!url.startsWith("http://fpdownload.macromedia.com/pub/flashplayer/")) {
                    isFlashInstaller = false;
                } else {
                    isFlashInstaller = true;
                }
            } else {
                isFlashInstaller = true;
            }
        } else {
            isFlashInstaller = false;
        }

        if (isFlashInstaller) {
            // The dialog shows only on an activity.
            Context context = activity;
            FileActionDialog fileActionDialog = new FileActionDialog(context);
            String[] items = new String[]{context.getString(R.string.ld), context.getString(R.string.a3)};
            fileActionDialog.showByType(1, context.getString(R.string.cv), null, items);
            fileActionDialog.setActionListener(new FlashDownloadListener(this, url, activity, userAgent, referer));
            fileActionDialog.setOnCancelListener(new DialogCancelListener(this));
            fileActionDialog.showDelayed();
        }

        if (!isFlashInstaller) {
            // The cookies go into the HEAD probe, so the server answers the same way it would for
            // the page's own request.
            String cookies = CookieManager.getInstance().getCookie(url);
            // The probe runs on its own thread. DownloadRequestListener is then called on that
            // thread, not the UI thread.
            new HeaderFetcher(url, cookies, userAgent, new DownloadRequestListener(this, activity, userAgent, referer)).start();
        }
    }

    public final void startDownload(Context context, String url, String userAgent, String contentDisposition, String mimetype, long contentLength, String referer) {
        int type = DownloadConstants.defaultMode;
        WebAddress parsedUrl;
        try {
            // A URL WebAddress rejects is only logged, and the download stops silently; both
            // exceptions and errors are caught.
            parsedUrl = new WebAddress(url);
            parsedUrl.setPath(escapePath(parsedUrl.getPath()));
        } catch (Exception e) {
            Log.e("DownloadHandler", "Exception trying to parse url:" + url);
            return;
        } catch (Error err) {
            Log.e("DownloadHandler", "Error trying to parse url:" + url);
            return;
        }
        String scheme = parsedUrl.getScheme();
        // A content-scheme URL falls through and nothing happens.
        if (!scheme.equalsIgnoreCase("content")) {
            Uri uri = Uri.parse(parsedUrl.toString());
            Request request;
            try {
                request = new Request(uri);
            } catch (IllegalArgumentException e) {
                // Request rejects URLs it cannot download; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Can only download \"http\" or \"https\" URLs.", 0).show();
                return;
            }
            
            request.allowScanningByMediaScanner();
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            // The referer is sent as a header and also stored through setReferer.
            request.addRequestHeader("Referer", referer);
            request.setReferer(referer);
            request.setVisibleInDownloadsUi();
            request.setMimeType(mimetype);
            
            // context must be an Activity, otherwise this cast throws ClassCastException; the
            // download continues, with this request, only from DownloadConfirmTask once storage
            // permissions are granted.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new DownloadConfirmTask(this, request, url, contentDisposition, mimetype, contentLength, context));
        }
    }
}
