/*
 * Opens a downloaded file or a bare path in an external viewer, or tells the user why it can't.
 * Both routes first check the path with FileNameGenerator.isValidPath and show a one-button error
 * dialog if the check fails. An existing file is handed on to be viewed, and a missing file gets a
 * two-button dialog. For a DownloadInfo, that dialog's first button restarts the download through
 * DownloadChoiceListener; for a bare path, its buttons do nothing. Launch failures end in a short
 * toast, and openDownloadFallback and openDownloadLegacy just delegate to openDownload.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.util.FileNameGenerator;
import acr.browser.xbrowser.util.FileUtils;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.io.File;

public final class FileOpener {
    public static String deleteClickKey = "is_delete_click";

    /**
     * A null download is ignored silently, and the boolean from openDownloadInternal is discarded.
     */
    public static void openDownload(Context context, DownloadInfo download) {
        if (download != null) {
            openDownloadInternal(context, download);
        }
    }

    /**
     * Uses BrowserApp's application context rather than a caller's. Returns true only when the
     * file exists and FileUtils.openFile returned without throwing, even if its result showed the
     * failure toast. Returns false for an invalid path, a missing file, or a caught
     * ActivityNotFoundException or SecurityException.
     */
    public static boolean openFile(String path) {
        boolean opened = false;
        Context context = BrowserApp.appContext;
        if (!FileNameGenerator.isValidPath(path)) {
            FileActionDialog errorDialog = new FileActionDialog(context);
            String[] buttons = new String[1];
            buttons[0] = context.getResources().getString(R.string.ad);
            errorDialog.showByType(0, context.getResources().getString(R.string.ex), null, buttons);
            errorDialog.setOnDismissListener(new PathErrorDismissListener());
            errorDialog.showDelayed();
            return opened;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                // A nonzero result from FileUtils.openFile counts as failure and shows the toast,
                // yet opened is still set to true just below.
                if (FileUtils.openFile(context, file) != 0)
                    Toast.makeText(context, context.getResources().getString(R.string.ew), Toast.LENGTH_SHORT).show();
                opened = true;
            } else {
                String message = context.getResources().getString(R.string.ej);
                FileActionDialog missingDialog = new FileActionDialog(context);
                String[] buttons = new String[2];
                buttons[0] = context.getResources().getString(R.string.ad);
                buttons[1] = context.getResources().getString(R.string.a3);
                // Unlike the invalid-path dialog, this one gets an empty array instead of null,
                // and two buttons instead of one.
                missingDialog.showByType(1, message, new String[0], buttons);
                // The listener ignores every choice, so with no DownloadInfo neither button can
                // restart anything.
                missingDialog.setActionListener(new NoOpChoiceListener());
                missingDialog.showDelayed();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.ew), Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(context, context.getResources().getString(R.string.ew), Toast.LENGTH_SHORT).show();
        }
        return opened;
    }

    public static void openDownloadFallback(Context context, DownloadInfo download) {
        FileOpener.openDownload(context, download);
    }

    public static void openDownloadLegacy(Context context, DownloadInfo download) {
        FileOpener.openDownload(context, download);
    }

    /**
     * Runs the same path and existence checks as openFile, but builds the ACTION_VIEW intent
     * itself, and for a missing file it offers a restart of the download.
     */
    private static boolean openDownloadInternal(Context context, DownloadInfo download) {
        boolean opened = false;
        if (!FileNameGenerator.isValidPath(download.path)) {
            FileActionDialog errorDialog = new FileActionDialog(context);
            String[] buttons = new String[1];
            buttons[0] = context.getResources().getString(R.string.ad);
            errorDialog.showByType(0, context.getResources().getString(R.string.ex), null, buttons);
            errorDialog.setOnDismissListener(new DownloadErrorDismissListener());
            errorDialog.showDelayed();
            return opened;
        }
        try {
            File file = new File(download.path);
            if (file.exists()) {
                // NEW_TASK lets startActivity work from a non-Activity context. The FileProvider
                // content URI plus the read-grant flag let the viewer read the file without access
                // to its path.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(FileProvider.getUriForFile(context, "com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.fileprovider", file), FileUtils.getMimeType(file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Any failure to start the viewer still sets opened, so the outer handlers are not
                // reached from startActivity; with no viewer the user gets their toast here.
                try {
                    context.startActivity(intent);
                    opened = true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getResources().getString(R.string.ew), Toast.LENGTH_SHORT).show();
                    opened = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    opened = true;
                }
            } else {
                String message = context.getResources().getString(R.string.ej);
                FileActionDialog missingDialog = new FileActionDialog(context);
                String[] buttons = new String[2];
                buttons[0] = context.getResources().getString(R.string.ad);
                buttons[1] = context.getResources().getString(R.string.a3);
                missingDialog.showByType(1, message, new String[0], buttons);
                // The listener keeps this DownloadInfo, so a button press after this method has
                // returned can still restart it by id.
                missingDialog.setActionListener(new DownloadChoiceListener(download));
                missingDialog.showDelayed();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.ew), Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(context, context.getResources().getString(R.string.ew), Toast.LENGTH_SHORT).show();
        }
        return opened;
    }
}
