/*
 * Handles taps on download notifications and the action that opens the downloads screen. For a
 * tap, the download id from the intent is looked up through DownloadController, and the action is
 * chosen by the download's type and flags: pause, open options, retry, open the file, restart or
 * show a dialog. A retry passes a storage check and then a network check. Off Wi-Fi the URL must
 * also pass MobileDataAllowList, or a warning dialog is shown instead.
 */
package acr.browser.xbrowser.download_refactor;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.download.DownloadActivity;
import acr.browser.xbrowser.download.DownloadDialogs;
import acr.browser.xbrowser.download_refactor.network.MobileDataAllowList;
import acr.browser.xbrowser.download_refactor.notification.NotificationHelper;
import acr.browser.xbrowser.util.NetworkUtils;
import acr.browser.xbrowser.util.StringUtils2;
import acr.browser.xbrowser.view.BrowserController;
import acr.browser.xbrowser.view.FileOpener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class DownloadStatusNotificationReceiver extends BroadcastReceiver {



    /**
     * Off Wi-Fi, a URL that MobileDataAllowList.isAllowed rejects gets the resume warning instead of
     * resuming. On Wi-Fi the check is skipped.
     */
    private static void startDownload(DownloadInfo download)
    {
        if (!NetworkUtils.isWifiConnected(BrowserApp.appContext))
        {
            if (!MobileDataAllowList.getInstance().isAllowed(download.url))
            {
                DownloadDialogs.getInstance().showResumeWarning(download);
                return;
            }
        }
        resumeDownload(download);
    }

    /**
     * An id that DownloadController reports as resumable starts again here. Only an inactive one is
     * handed to the resume dialog.
     */
    private static void resumeDownload(DownloadInfo download)
    {
        if (DownloadController.getInstance().isResumable(download.id))
            DownloadController.getInstance().continueDownload(download.id);
        else
            DownloadDialogs.getInstance().resume(download);
    }

    /**
     * Uses the same mobile-data gate as startDownload, but a blocked URL gets the restart warning.
     * An allowed URL goes to the restart dialog instead of straight to the controller.
     */
    private static void restartDownload(DownloadInfo download)
    {
        if (!NetworkUtils.isWifiConnected(BrowserApp.appContext))
        {
            if (!MobileDataAllowList.getInstance().isAllowed(download.url))
            {
                DownloadDialogs.getInstance().showRestartWarning(download);
                return;
            }
        }
        DownloadDialogs.getInstance().restart(download);
    }

    /**
     * True when the file's parent folder or the preferred download directory passes
     * DownloadPaths. Otherwise the clear dialog is shown and false is returned. An empty path
     * returns false without a dialog.
     */
    private static boolean isStoragePathAllowed(DownloadInfo downloadinfo)
    {
        boolean result;
        String s;

        result = false;
        if (StringUtils2.isEmpty(downloadinfo.path))
            return result;

        s = (new File(downloadinfo.path)).getParent();
        try
        {
            // The parent folder of the file is tried first, e.g. "/sdcard/Download" for
            // "/sdcard/Download/a.zip".
            if (DownloadPaths.isWritable(s, null, true))
                return true;

            // A DownloadPathException from either check is printed and falls through to the clear
            // dialog below.
            String downloadDirectory = BrowserController.getInstance().getBrowserActivity().getPreferences().getDownloadDirectory();
            if (downloadDirectory != null && DownloadPaths.isWritable(downloadDirectory, null, true))
                return true;
        }
        catch (DownloadPathException downloadexception)
        {
            downloadexception.printStackTrace();
        }

        DownloadDialogs.getInstance().showClearDialog();
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("acr.browser.xbrowser.intent.action.download_nofity_onclick".equals(intent.getAction())) {

            if (intent.hasExtra("download_notification_status_key_id")) {

                // getIntExtra returns -1 when the extra is not an int, and the code treats -1 as
                // no download, so the tap is dropped.
                int download_id = intent.getIntExtra("download_notification_status_key_id", -1);
                DownloadInfo download = null;
                if (download_id != -1) {
                    download = DownloadController.getInstance().getDownloadInfo(download_id);

                }
                if (download == null)
                    return;

                boolean canResume = DownloadController.getInstance().isResumable(download_id);

                // Types 1, 2, 4, 8 and 16 each get their own handling; any other type ignores the
                // tap.
                switch (download.type) {

                    case 1:
                        if (canResume)
                            DownloadController.getInstance().pauseDownload(download.id);
                        else
                            DownloadDialogs.getInstance().showOpenOptions(download);
                        break;

                    case 2:
                        // A type 2 download with flags 3 ignores the tap.
                        if (download.flags != 3) {
                            if (canResume)
                                DownloadController.getInstance().pauseDownload(download.id);
                            else
                                DownloadDialogs.getInstance().showOpenOptions(download);
                        }
                        break;

                    case 4:
                        // Flags 11, 12 or 13 pause. Any other flags retry only when storage is
                        // usable, and with no network the download is queued instead.
                        if (download.flags == 12 || download.flags == 11 || download.flags == 13) {
                            DownloadController.getInstance().pauseDownload(download.id);
                        } else if (isStoragePathAllowed(download)) {
                            if (NetworkUtils.isConnected(context))
                                startDownload(download);
                            else
                                DownloadController.getInstance().continueDownload(download.id);
                        }
                        break;

                    // The notification for this id is cleared and the status bar collapsed before
                    // the file is opened.
                    case 8:
                        NotificationHelper.cancelNotification(download_id);

                        DownloadUtils.collapseStatusBar(context);

                        FileOpener.openDownloadLegacy(context, download);
                        break;

                    case 16:
                        if (isStoragePathAllowed(download)) {
                            // Flags 1008 always take the restart path. Without a network the
                            // restart dialog opens directly and skips the mobile-data gate.
                            if (download.flags == 1008) {
                                if (NetworkUtils.isConnected(context))
                                    restartDownload(download);
                                else
                                    DownloadDialogs.getInstance().restart(download);
                            } else if (NetworkUtils.isConnected(context)) {
                                // Flags 1003 with a known MIME type show the MIME type dialog and
                                // stop. With an empty type they fall through to the retry below.
                                if (download.flags == 1003) {
                                    String s3 = download.mimeType;
                                    if (!StringUtils2.isEmpty(s3)) {
                                        DownloadDialogs.getInstance().showMimeTypeDialog(download, s3);
                                        break;
                                    }
                                }
                                // Flags 1001 restart the download, and any other flags resume it.
                                if (download.flags == 1001)
                                    restartDownload(download);
                                else
                                    startDownload(download);
                            } else {
                                // With no network the controller continues the download, the same
                                // as in type 4.
                                DownloadController.getInstance().continueDownload(download.id);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }else if("acr.browser.xbrowser.intent.action.open_download_activity".equals(intent.getAction()))
        {
            // Collapses the status bar before the downloads screen is started.
            DownloadUtils.collapseStatusBar(context);

            // The receiver's context is not an activity, so the screen starts in a new task.
            Intent intent1 = new Intent(context, DownloadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try{
                context.startActivity(intent1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
