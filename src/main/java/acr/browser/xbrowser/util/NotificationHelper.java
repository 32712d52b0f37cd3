/*
 * Builds a Notification from a builder. On API 16 and above it calls build(), falling back to the
 * older getNotification() if build is missing at run time. Below API 16 it calls getNotification()
 * directly.
 */
package acr.browser.xbrowser.util;

import android.app.Notification;
import android.os.Build;

public final class NotificationHelper {
    public static Notification buildNotification(Notification.Builder notificationBuilder) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                notification = notificationBuilder.build();
            } catch (java.lang.NoSuchMethodError e) {
                notification = notificationBuilder.getNotification();
            }
        } else {
            notification = notificationBuilder.getNotification();
        }
        return notification;
    }
}
