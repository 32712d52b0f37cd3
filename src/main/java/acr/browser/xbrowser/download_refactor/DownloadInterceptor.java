package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.browser.activity.BrowserActivity;

import android.content.Context;
import android.webkit.URLUtil;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Takes the downloads that are not fetched: a data: URL holds its file, so only its name is asked
 * for (DialogInfo) before the decoded bytes are saved (DataUrlDialogListener).
 */
public final class DownloadInterceptor {

    public static boolean canHandle(String url) {
        return url != null && url.startsWith("data:");
    }

    public static void handle(String url, String userAgent, String referer) {
        int comma = url.indexOf(',');
        if (comma < 0) {
            return;
        }
        int semicolon = url.indexOf(';');
        String mimeType = url.substring(5, semicolon >= 0 && semicolon < comma ? semicolon : comma);
        Context context = BrowserActivity.instance;
        DialogInfo dialog = new DialogInfo(context);
        dialog.url = url;
        // The name comes from the MIME type alone: the URL holds the payload, not a path.
        dialog.fileName = URLUtil.guessFileName(null, null, mimeType);
        dialog.setDismissListener(new DataUrlDialogListener(dialog, url, mimeType, referer));
        // The size shown is the payload's decoded length, three bytes for every four characters.
        String size = DownloadUtils.formatBytes((url.length() - comma - 1) * 3L / 4);
        dialog.showByType(19, dialog.fileName, new String[]{size},
                new String[]{context.getString(R.string.af), context.getString(R.string.a3)});
        dialog.showDelayed();
    }
}
