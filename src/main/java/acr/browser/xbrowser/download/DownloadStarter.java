/*
 * WebView download listener that starts the download flow. It requests the storage permissions and
 * hands the download's details to a StoragePermissionCallback. After a grant, that callback stores
 * the guessed file name in fileName here and shows the confirmation dialog. preferences,
 * downloadHistory and historyManager are filled by the app component's injection in the
 * constructor, before activity is set.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.database.history.HistoryManager;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.util.StringUtils;
import acr.browser.xbrowser.util.UrlUtils;

import android.app.Activity;
import android.webkit.DownloadListener;

import com.anthonycr.grant.PermissionsManager;

public final class DownloadStarter implements DownloadListener {

    AppPreferences preferences;
    DownloadComponent downloadHistory;
    HistoryManager historyManager;
    /**
     * Written by StoragePermissionCallback.onGranted, and later read by DownloadConfirmListener
     * when it starts the download.
     */
    String fileName;
    final Activity activity;

    public DownloadStarter(Activity activity1) {
        BrowserApp.getAppComponent().inject(this);
        activity = activity1;
    }

    /**
     * StoragePermissionCallback.onGranted calls this and then replaces every space in the result
     * with an underscore.
     */
    static String guessFileName(String url, String contentDisposition, String mimeType) {
        return UrlUtils.guessFileName(url, StringUtils.defaultIfEmpty(contentDisposition, StringUtils.getUrlPath(url)), mimeType);
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The read and write storage permissions are requested first. The confirm dialog is built
        // only in the callback. The user agent argument is not passed on.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[] {
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, new StoragePermissionCallback(this, url, contentDisposition, mimeType, contentLength));
    }
}
