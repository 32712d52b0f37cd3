/*
 * Static helpers for the download UI. They turn byte counts, speeds and remaining time into
 * display strings, and formatBytes feeds formatProgress. Text comes from the app context and
 * string resources. collapseStatusBar closes the notification shade through reflection.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.util.ResourceUtils;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.Formatter;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public final class DownloadUtils {
    /**
     * Shared generator, seeded from the time since boot.
     */
    public static final Random random = new Random(SystemClock.uptimeMillis());
    private static final Pattern FILENAME_PATTERN
            = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");
    private static final Object lock = new Object();

    public static String formatBytes(long bytes) {
        Context context = BrowserApp.appContext;
        // Without an app context the result is an empty string. A negative count, such as an
        // unknown total, shows the string resource R.string.mj in place of a size.
        return context == null ? "" : bytes >= 0 ? Formatter.formatFileSize(context, bytes) : context.getString(R.string.mj);
    }

    /**
     * The time left while the speed is known and the remaining size is not negative (it is when
     * the total is unknown); else the speed itself.
     */
    public static String formatSpeedOrRemainingTime(long remain, long speed) {
        // When speed is zero or negative, or remain is negative, the chain below prints the speed
        // instead. For example, 999 gives "999B/s", 1500 gives "1KB/s" (1500/1024 rounds to 1),
        // and 3145728 gives "3.0MB/s".
        if (speed > 0 && remain >= 0) {
            String remainDesc;
            if (remain > 0) {
                // Integer division: 5,000,000 bytes at 50,000 B/s is 100 s, which falls in the
                // minutes branch as 100/60 = 1.
                long second = remain / speed;
                if (second < 60) remainDesc = String.valueOf(second) + ResourceUtils.getStringRes(R.string.lw);
                else if (second < 60 * 60)
                    remainDesc = String.valueOf(second / 60) + ResourceUtils.getStringRes(R.string.lv);
                else remainDesc = String.valueOf(second / 3600) + ResourceUtils.getStringRes(R.string.lu);
            } else {
                // A remain of zero is shown as is, with the seconds unit.
                remainDesc = String.valueOf(remain) + ResourceUtils.getStringRes(R.string.lw);
            }
            // The remaining-time text is placed into the format resource R.string.c1.
            return String.format(ResourceUtils.getStringRes(R.string.c1), remainDesc);
        } else if (speed < 1000) return String.valueOf(speed) + "B/s";
        else if (speed < 1024000) return String.format("%.0fKB/s", speed / 1024.0);
        else if (speed < 1048576000) return String.format("%.1fMB/s", speed / 1048576.0);
        else return String.format("%.2fGB/s", speed / 1073741824.0);
    }

    public static void collapseStatusBar(Context context) {
        try {
            // A null service or a missing method throws. The catch-all below prints the error and
            // returns without collapsing.
            Object service = context.getSystemService("statusbar");
            // API 16 and below expose collapse, while later versions use collapsePanels.
            Method collapse = Build.VERSION.SDK_INT <= 16
                    ? service.getClass().getMethod("collapse")
                    : service.getClass().getMethod("collapsePanels");
            collapse.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatProgress(long total, long current) {
        // Current comes first and total second, and each goes through formatBytes. A negative
        // total therefore shows the R.string.mj text after the slash.
        return String.format(Locale.getDefault()
                , "%s/%s", formatBytes(current), formatBytes(total));
    }
}
