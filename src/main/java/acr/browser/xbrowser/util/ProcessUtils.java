/*
 * Reports whether a running process carries this app's package name, found by scanning the
 * activity manager's list of running processes.
 */
package acr.browser.xbrowser.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public final class ProcessUtils {
    private static boolean flagOne = false;
    private static boolean flagThree = false;
    private static boolean flagTwo = false;

    /**
     * Returns false when the activity manager is missing, when its list is null or empty, or when
     * no process name matches. The match must be exact: a process named "pkg:remote" does not
     * match the package "pkg".
     */
    public static boolean isAppRunning(Context context) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                String packageName = context.getPackageName();
                Iterator it = runningAppProcesses.iterator();
                while (it.hasNext()) {
                    if (((RunningAppProcessInfo) it.next()).processName.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return result;
    }
}
