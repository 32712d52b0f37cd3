/*
 * Shows toasts for a context and does nothing when the context is null. showToast reuses one
 * static long toast with a fixed string, so repeated calls replace its text instead of stacking.
 * The other two methods create a new short toast on every call.
 */
package acr.browser.xbrowser.util;

import android.content.Context;
import android.widget.Toast;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class ToastUtils {
    private static Toast toast = null;

    public static void showToast(Context context) {
        if (context != null) {
            String msg = context.getResources().getString(R.string.f0);
            if (toast == null) {
                // Later calls reuse this toast even when they pass a different context.
                toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    public static void showToastRes(Context context, int stringId) {
        if (context != null) {
            showShortText(context, context.getResources().getString(stringId));
        }
    }

    public static void showToastText(Context context, String text) {
        if (context != null) {
            showShortText(context, text);
        }
    }

    private static void showShortText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
