package acr.browser.xbrowser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a dialog and, once it is displayed, sizes its window the way FileActionDialog does: the
 * shorter screen side minus 20dp, so it has the same width in portrait and landscape.
 */
public final class DialogUtils {

    public static void showDialog(Context context, Dialog dialog) {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels);
            window.setLayout((int) (side - 20 * metrics.density + 0.5F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
