/*
 * Draws and updates one custom notification per download in response to DownloadObserver events.
 * Each event looks up the DownloadInfo through DownloadController and builds a fresh notification
 * with createNotification. It then fills the RemoteViews through the set* helpers according to the
 * status and reason codes, and posts the result under the download id plus 4096. onStatusChanged
 * for status 2, or the first onProgress, records a time that later onProgress calls reuse.
 * onRemoved cancels the notification and drops that record. The speed in the title is smoothed
 * over recent samples, and every status change clears them.
 */
package acr.browser.xbrowser.download_refactor.notification;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadItem;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.DownloadUtils;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;
import acr.browser.xbrowser.util.FileUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class NotificationHelper implements DownloadObserver {
    /**
     * Written only by onLoaded and shared by all instances.
     */
    private static ArrayList downloadList;
    /**
     * Keyed by Long.toString of the download id; each value is the notification time to reuse for
     * that download.
     */
    private final Map timestamps;
    private Context context;
    /**
     * Recent raw speeds for smoothSpeed, at most five, shared by every download this instance
     * reports.
     */
    private LinkedList speedSamples;
    static NotificationManager notificationManager;
    /**
     * True when Build.HOST contains one of two ROM names. In that case the small icon comes from
     * the platform's download drawables instead of the app's own.
     */
    private static final boolean isCustomRom;

    static {
        // BrowserApp.appContext must already be set when this class is first loaded, or this line
        // fails.
        NotificationHelper.notificationManager = (NotificationManager) BrowserApp.appContext.getSystemService("notification");
        isCustomRom = Build.HOST != null && (Build.HOST.toLowerCase().contains("cyanogenmod") || Build.HOST.toLowerCase().contains("exodus"));
    }

    public NotificationHelper() {
        super();
        this.timestamps = new ConcurrentSkipListMap();
        this.speedSamples = new LinkedList();
        this.context = BrowserApp.appContext;
    }

    /**
     * Builds the base notification every event starts from: the small and view icons, the file
     * name, the click targets and the current time.
     */
    private Notification createNotification(DownloadInfo downloadInfo) {
        final Notification.Builder notificationBuilder = new Notification.Builder(this.context);
        int status_icon = 0;
        // On those ROMs, type 2 gets the in-progress drawable and every other type gets the done
        // drawable.
        if (isCustomRom) {
            switch (downloadInfo.type) {
                case 2: {
                    status_icon = android.R.drawable.stat_sys_download;
                    break;
                }
                default: {
                    status_icon = android.R.drawable.stat_sys_download_done;
                    break;
                }
            }
        } else {
            status_icon = R.drawable.h1;
        }
        notificationBuilder.setSmallIcon(status_icon);
        final Notification notification = acr.browser.xbrowser.util.NotificationHelper.buildNotification(notificationBuilder);
        notification.contentView = new RemoteViews(this.context.getPackageName(), R.layout.ab);
        final RemoteViews contentView = notification.contentView;
        this.context.getResources();
        String str = downloadInfo.path;
        if (str == null) {
            str = "";
        } else {
            // Keeps only the text after the last '/', so "/sdcard/Download/a.mp4" becomes "a.mp4".
            // A path with no slash is used whole, and a null path becomes empty.
            final int lastIndex = str.lastIndexOf(47);
            if (lastIndex >= 0) {
                str = str.substring(lastIndex + 1);
            }
        }
        String trimmedPortion;
        if (TextUtils.isEmpty((CharSequence)str)) {
            trimmedPortion = "";
        }
        else {
            trimmedPortion = str;
        }
        contentView.setTextViewText(R.id.f6, (CharSequence)trimmedPortion);
        notification.contentView.setImageViewResource(R.id.f3, status_icon);
        final Intent intent = new Intent();
        intent.setAction("acr.browser.xbrowser.intent.action.open_download_activity");
        // The download id, cast to int, serves as the request code, so each download keeps its own
        // PendingIntent. Views f2 and f5 share this broadcast.
        final PendingIntent broadcast = PendingIntent.getBroadcast(this.context, (int)downloadInfo.id, intent, 134217728);
        notification.contentView.setOnClickPendingIntent(R.id.f2, broadcast);
        notification.contentView.setOnClickPendingIntent(R.id.f5, broadcast);
        this.setClickIntent(notification, downloadInfo);
        // onProgress may replace this with the first time it recorded, so ongoing updates keep
        // their place in the shade.
        notification.when = System.currentTimeMillis();
        return notification;
    }

    /**
     * Always shows the fc image, then picks its drawable from n. Value 7, the group 2, 3, 6, 8 and
     * 9, and value 10 each have their own drawable; any other value, such as 1 or 4, keeps the
     * default fa.
     */
    private static void setStatusIcon(final Notification notification, final int n) {
        int n2 = R.drawable.fa;
        notification.contentView.setViewVisibility(R.id.fc, 0);
        switch (n) {
            case 7: {
                n2 = R.drawable.f8;
                break;
            }
            case 2:
            case 3:
            case 6:
            case 8:
            case 9: {
                n2 = R.drawable.f_;
                break;
            }
            case 10: {
                n2 = R.drawable.f9;
                break;
            }
        }
        notification.contentView.setImageViewResource(R.id.fc, n2);
    }

    /**
     * Sets all three bars to the same value out of 100 but shows only the one chosen by i: 2 shows
     * f7, 8 shows f8 and 4 shows f9. Any other value, such as 1, hides them all.
     */
    private static void setProgressState(final Notification notification, final int i, final int n, final boolean b) {
        notification.contentView.setProgressBar(R.id.f7, 100, n, b);
        notification.contentView.setViewVisibility(R.id.f7, (i == 2) ? 0 : 8);
        notification.contentView.setProgressBar(R.id.f8, 100, n, b);
        notification.contentView.setViewVisibility(R.id.f8, (i == 8) ? 0 : 8);
        notification.contentView.setProgressBar(R.id.f9, 100, n, b);
        notification.contentView.setViewVisibility(R.id.f9, (i == 4) ? 0 : 8);
    }

    private void setTitleText(final Notification notification, final int visibility, final String text) {
        notification.contentView.setTextViewText(R.id.f_, (CharSequence)text);
        notification.contentView.setViewVisibility(R.id.f_, visibility);
        notification.contentView.setTextColor(R.id.f_, this.context.getResources().getColor(R.color.cs));
    }

    /**
     * Binds the fb view to a broadcast carrying the download id. As in createNotification, the id
     * doubles as the request code.
     */
    private void setClickIntent(final Notification notification, final DownloadInfo downloadInfo) {
        final Intent intent = new Intent();
        intent.setAction("acr.browser.xbrowser.intent.action.download_nofity_onclick");
        intent.putExtra("download_notification_status_key_id", (int)downloadInfo.id);
        notification.contentView.setOnClickPendingIntent(R.id.fb, PendingIntent.getBroadcast(this.context, (int)downloadInfo.id, intent, 134217728));
    }

    public static void cancelNotification(final long n) {
        // The 4096 offset must match the one used in notify and onRemoved.
        NotificationHelper.notificationManager.cancel((int)n + 4096);
    }

    private void setSizeText(final Notification notification, final int visibility, final String text) {
        notification.contentView.setTextViewText(R.id.fa, (CharSequence)text);
        notification.contentView.setViewVisibility(R.id.fa, visibility);
        notification.contentView.setTextColor(R.id.fa, this.context.getResources().getColor(R.color.cs));
    }

    // Averages the last few speed samples; falls back to the current sample when the average is not positive
    private synchronized long smoothSpeed(final long n) {
        // Trims before adding, so the list never holds more than five samples. With 100, 200, 300,
        // 400 and 500 stored, a new 600 drops 100 and the average becomes 400.
        if (this.speedSamples.size() > 4) {
            this.speedSamples.removeFirst();
        }
        this.speedSamples.add(Long.valueOf(n));
        long sum = 0L;
        for (final Object sample : this.speedSamples) {
            sum += (Long)sample;
        }
        // Integer division truncates; for example, samples 1 and 2 average to 1.
        final long average = sum / this.speedSamples.size();
        return average > 0L ? average : n;
    }

    @Override
    public final DownloadItem getDownload(final long n) {
        // Always returns null.
        return null;
    }

    @Override
    public final void onStatusChanged(final long n, final int i, final int n2) {
        final DownloadInfo download2 = DownloadController.getInstance().getDownloadInfo(n);
        if (download2 == null) {
            return;
        }
        final Notification notification = this.createNotification(download2);
        int newIconId;
        if (download2 == null) {
            newIconId = R.drawable.e8;
        }
        else {
            final String path = download2.path;
            // The category comes from the path first. The MIME type is used only when that yields
            // nothing or "other".
            String category = FileUtils.getCategoryFromPath(path);
            if (TextUtils.isEmpty((CharSequence)category) || category.equals("other")) {
                category = FileUtils.getCategoryFromMime(download2.mimeType);
            }
            // An empty category after both lookups maps to e8, and any unlisted category maps to
            // fl. "doc" and "offline_pages" share fh.
            if (TextUtils.isEmpty((CharSequence)category)) {
                newIconId = R.drawable.e8;
            }
            else if (category.equals("apk")) {
                newIconId = R.drawable.fg;
            }
            else {
                if (category.equals("audio")) {
                    newIconId = R.drawable.fk;
                }
                else if (category.equals("video")) {
                    newIconId = R.drawable.fo;
                }
                else if (category.equals("pic")) {
                    newIconId = R.drawable.fm;
                }
                else if (category.equals("doc")) {
                    newIconId = R.drawable.fh;
                }
                else if (category.equals("zip")) {
                    newIconId = R.drawable.fn;
                }
                else if (category.equals("offline_pages")) {
                    newIconId = R.drawable.fh;
                }
                else {
                    newIconId = R.drawable.fl;
                }
            }
        }
        notification.contentView.setImageViewResource(R.id.f4, newIconId);
        // Every status change restarts speed smoothing, so the first onProgress afterwards shows
        // its raw speed as the average.
        this.speedSamples.clear();
        switch (i) {
            // Status 4 sets the size and bar f9 first. Reasons 12, 13 and 1006 then hide the size
            // behind a message with icon 7, while other reasons show c3 and move the progress to
            // bar f8.
            case 4: {
                this.setStatusIcon(notification, 1);
                this.setSizeText(notification, 0, DownloadUtils.formatProgress(download2.totalBytes, download2.downloadedBytes));
                this.setProgressState(notification, 4, (int)download2.getProgress(), false);
                switch (n2) {
                    case 12: {
                        this.setTitleText(notification, 0, this.context.getResources().getString(R.string.c9));
                        this.setSizeText(notification, 8, "");
                        this.setStatusIcon(notification, 7);
                        break;
                    }
                    case 13: {
                        this.setTitleText(notification, 0, this.context.getResources().getString(R.string.c_));
                        this.setSizeText(notification, 8, "");
                        this.setStatusIcon(notification, 7);
                        break;
                    }
                    case 1006: {
                        this.setTitleText(notification, 0, this.context.getResources().getString(R.string.c6));
                        this.setSizeText(notification, 8, "");
                        this.setStatusIcon(notification, 7);
                        break;
                    }
                    default: {
                        this.setTitleText(notification, 0, this.context.getResources().getString(R.string.c3));
                        this.setProgressState(notification, 8, (int)download2.getProgress(), false);
                        break;
                    }
                }
                break;
            }
            // Status 16 keeps icon 7 and bar f9 throughout. Reasons 1008 and 1006 hide the size
            // text behind their own message.
            case 16: {
                this.setStatusIcon(notification, 7);
                this.setSizeText(notification, 0, DownloadUtils.formatProgress(download2.totalBytes, download2.downloadedBytes));
                this.setProgressState(notification, 4, (int)download2.getProgress(), false);
                switch (n2) {
                    case 1008: {
                        this.setTitleText(notification, 0, this.context.getResources().getString(R.string.c8));
                        this.setSizeText(notification, 8, "");
                        break;
                    }
                    case 1006: {
                        this.setTitleText(notification, 0, this.context.getResources().getString(R.string.c6));
                        this.setSizeText(notification, 8, "");
                        break;
                    }
                    default: {
                        this.setTitleText(notification, 0, this.context.getResources().getString(R.string.cs));
                        break;
                    }
                }
                break;
            }
            // The size text is written twice: first as total against zero, then overwritten with
            // total against downloaded bytes. Bar f8 runs indeterminate.
            case 1: {
                this.setStatusIcon(notification, 2);
                this.setTitleText(notification, 0, this.context.getString(R.string.ca));
                this.setSizeText(notification, 0, DownloadUtils.formatProgress(download2.totalBytes, 0L));
                notification.contentView.setTextViewText(R.id.fa, (CharSequence)DownloadUtils.formatProgress(download2.totalBytes, download2.downloadedBytes));
                this.setProgressState(notification, 8, 0, true);
                break;
            }
            // For status 2, bar f7 shows real progress. Flags value 3 keeps the size visible with
            // status icon 4, which setStatusIcon maps to the default drawable; other flags fill
            // the size text but hide it.
            case 2: {
                this.setProgressState(notification, 2, (int)download2.getProgress(), false);
                switch (download2.flags) {
                    default: {
                        this.setStatusIcon(notification, 2);
                        this.setTitleText(notification, 0, this.context.getString(R.string.c7));
                        this.setSizeText(notification, 8, DownloadUtils.formatProgress(download2.totalBytes, download2.downloadedBytes));
                        break;
                    }
                    case 3: {
                        this.setStatusIcon(notification, 4);
                        final int visibility = 0;
                        this.setTitleText(notification, 0, this.context.getString(R.string.c4));
                        this.setSizeText(notification, visibility, DownloadUtils.formatProgress(download2.totalBytes, download2.downloadedBytes));
                        break;
                    }
                }
                final long when = notification.when;
                // Records the time so later onProgress calls keep the same notification time.
                this.timestamps.put(Long.toString(n), when);
                break;
            }
            // Status 8: error codes 1, 2 and 3 each get their own title and keep b true. Any other
            // code gets title ch, sets b to false, and takes the file-opening path below.
            case 8: {
                final int errorCode = download2.errorCode;
                this.setStatusIcon(notification, 10);
                // Value 1 matches none of the three bars, so every progress bar is hidden here.
                this.setProgressState(notification, 1, 100, true);
                boolean b = true;
                switch (errorCode) {
                    case 1: {
                        this.setTitleText(notification, 0, this.context.getString(R.string.cn));
                        notification.contentView.setTextColor(R.id.f_, this.context.getResources().getColor(R.color.cs));
                        break;
                    }
                    case 2: {
                        this.setTitleText(notification, 0, this.context.getString(R.string.co));
                        notification.contentView.setTextColor(R.id.f_, this.context.getResources().getColor(R.color.cs));
                        break;
                    }
                    case 3: {
                        this.setTitleText(notification, 0, this.context.getString(R.string.cp));
                        notification.contentView.setTextColor(R.id.f_, this.context.getResources().getColor(R.color.cs));
                        // For error code 3, the fd view replaces the fc status image.
                        notification.contentView.setViewVisibility(R.id.fd, 0);
                        notification.contentView.setViewVisibility(R.id.fc, 8);
                        break;
                    }
                    default: {
                        this.setTitleText(notification, 0, this.context.getString(R.string.ch));
                        notification.contentView.setTextColor(R.id.f_, this.context.getResources().getColor(R.color.cs));
                        b = false;
                        break;
                    }
                }
                long downloadedBytes = download2.downloadedBytes;
                try {
                    // With an unknown, negative total, the file on disk supplies the size. For
                    // example, totalBytes of -1 and a readable 2048-byte file display 2048 bytes
                    // formatted. Any exception keeps the stored downloaded count.
                    if (download2.totalBytes < 0L && !TextUtils.isEmpty((CharSequence)download2.path)) {
                        final File file = new File(download2.path);
                        if (file.exists() && file.canRead()) {
                            downloadedBytes = file.length();
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                long totalBytes;
                if (download2.totalBytes >= 0L) {
                    totalBytes = download2.totalBytes;
                }
                else {
                    totalBytes = downloadedBytes;
                }
                this.setSizeText(notification, 0, DownloadUtils.formatBytes(totalBytes));
                // Only error code 3 rebinds the fb click broadcast; codes 1 and 2 keep the one
                // createNotification set.
                if (b) {
                    if (errorCode == 3) {
                        this.setClickIntent(notification, download2);
                    }
                }
                else {
                    // A missing path or file leaves the switch here, so the notification is still
                    // posted, but without the flag set at the end of this case.
                    if (download2.path == null) {
                        break;
                    }
                    final File file2 = new File(download2.path);
                    if (!file2.exists()) {
                        break;
                    }
                    // Only .apk files, matched case-insensitively, get a content intent that opens
                    // the package installer through the app's FileProvider. The error code travels
                    // along as an extra.
                    if (download2.path.toLowerCase().endsWith(".apk")) {
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(FileProvider.getUriForFile(this.context, "com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.fileprovider", file2), "application/vnd.android.package-archive");
                        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TOP, needed to start an
                        // activity from a non-activity context, and the installer may read the file.
                        intent.setFlags(335544320 | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra("acr.browser.xbrowser.DownloadTask.virus", errorCode);
                        final PendingIntent activity = PendingIntent.getActivity(this.context, (int)n, intent, 134217728);
                        notification.contentIntent = activity;
                    }
                    // Rebinds f2 and f5 to the notify_onclick broadcast with the download id,
                    // replacing the broadcast that createNotification bound to them.
                    final Intent intent2 = new Intent();
                    intent2.setAction("acr.browser.xbrowser.intent.action.download_nofity_onclick");
                    intent2.putExtra("download_notification_status_key_id", (int)download2.id);
                    final PendingIntent broadcast = PendingIntent.getBroadcast(this.context, (int)download2.id, intent2, 134217728);
                    notification.contentView.setOnClickPendingIntent(R.id.f2, broadcast);
                    notification.contentView.setOnClickPendingIntent(R.id.f5, broadcast);
                }
                notification.flags |= 0x10;
                break;
            }
            default: {
                return;
            }
        }
        NotificationHelper.notificationManager.notify((int)download2.id + 4096, notification);
    }

    @Override
    public final void onProgress(final long n, final long n2, final long n3, long n4) {
        final String string = Long.toString(n);
        final DownloadInfo download2 = DownloadController.getInstance().getDownloadInfo(n);
        if (download2 == null) {
            return;
        }
        final Notification notification = this.createNotification(download2);
        download2.downloadedBytes = n2;
        download2.totalBytes = n3;
        // An unknown size makes the title invisible rather than gone, and makes the bar below
        // indeterminate.
        final int visibility = download2.hasKnownSize() ? 0 : 4;
        final long n5 = download2.totalBytes;
        final long n6 = download2.downloadedBytes;
        // Remaining bytes and the smoothed speed feed the title, while the size line shows the raw
        // speed.
        this.setTitleText(notification, visibility, DownloadUtils.formatSpeedOrRemainingTime(n5 - n6, this.smoothSpeed(n4)));
        String speed;
        // Each threshold is 1000 times a binary unit, so 1000 to 1023 B/s prints as "1KB/s". For
        // example, 1536000 B/s passes 1024000 and prints "1.5MB/s", since 1536000 / 1048576 is
        // about 1.46.
        if (n4 < 1000L) {
            speed = n4 + "B/s";
        }
        else if (n4 < 1024000L) {
            speed = String.format("%.0fKB/s", n4 / 1024.0);
        }
        else if (n4 < 1048576000L) {
            speed = String.format("%.1fMB/s", n4 / 1048576.0);
        }
        else {
            speed = String.format("%.2fGB/s", n4 / 1073741824.0);
        }
        this.setSizeText(notification, 0, speed);
        this.setProgressState(notification, 2, (int)download2.getProgress(), !download2.hasKnownSize());
        notification.flags |= 0x20;
        // The first progress call for an id stores the time set by createNotification. Every later
        // call reuses it until onRemoved drops it or a status 2 change replaces it.
        if (this.timestamps.containsKey(string)) {
            notification.when = (Long)this.timestamps.get(string);
        }
        else {
            final long when = notification.when;
            this.timestamps.put(Long.toString(n), when);
        }
        NotificationHelper.notificationManager.notify((int)download2.id + 4096, notification);
    }

    @Override
    public final void onLoaded(final ArrayList list) {
        // Replaces any earlier list in the shared static field.
        NotificationHelper.downloadList = list;
    }

    @Override
    public final void onAdded(final boolean b, final long n, final DownloadInfo downloadInfo) {
        // A null info draws nothing. Otherwise the new download is drawn at once, with its type
        // passed as the status and its flags as the reason.
        if (downloadInfo == null) {
            return;
        }
        this.onStatusChanged(n, downloadInfo.type, downloadInfo.flags);
    }

    @Override
    public final void onRemoved(final boolean b, final long[] array) {
        // Cancels with the same 4096 offset used when posting and drops the stored time, so a
        // re-added id starts with a fresh timestamp.
        for (int length = array.length, i = 0; i < length; ++i) {
            final long n = array[i];
            NotificationHelper.notificationManager.cancel((int)n + 4096);
            final String string = Long.toString(n);
            if (this.timestamps.containsKey(string)) {
                this.timestamps.remove(string);
            }
        }
    }
}
