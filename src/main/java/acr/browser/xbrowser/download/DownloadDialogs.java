/*
 * Singleton that shows the download dialogs, each attached to whichever screen is current when it
 * is called. Every show method first stores that screen in the shared context field. It then
 * builds a FileActionDialog or a BaseDownloadDialog subclass and attaches listeners that hold this
 * object and, where needed, the DownloadInfo. The warning dialogs lead on to the confirmation
 * dialogs, because their listeners call back into restart or resumeOrCancel, and resumeOrCancel
 * may in turn call resume.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.view.FileActionDialog;

import android.app.Activity;
import android.content.Context;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class DownloadDialogs {

    /**
     * Created lazily by getInstance and never cleared, so one object serves every later call.
     */
    private static DownloadDialogs instance;
    /**
     * Rewritten by each dialog method before use, so it always refers to the screen chosen for the
     * latest dialog.
     */
    private Context context;

    /**
     * The downloads screen while it is open (it may be opened from a notification with no browser
     * screen alive), else the browser screen.
     */
    private static Context currentActivity() {
        // A downloads screen that is finishing counts as absent, so the dialog goes to the browser
        // screen instead of a closing window.
        Activity downloads = (Activity) DownloadActivity.instance;
        return downloads != null && !downloads.isFinishing() ? downloads : BrowserActivity.instance;
    }

    public static DownloadDialogs getInstance() {
        if (instance == null)
            instance = new DownloadDialogs();
        return instance;
    }

    public final void showOpenOptions(DownloadInfo downloaditem) {
        // Each method reads the current screen at call time; dialogs attach to it.
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.f2);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.lh);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.a3);
        as[1] = s2;
        // Type 1 with a null choice list, matching the type and choices that ClearHistoryDialog
        // and MimeTypeDialog set on their own fields.
        fileactiondialog.showByType(1, s, null, as);
        // Option 0, the R.string.lh label, pauses the item through OpenOptionListener. Option 1
        // has no effect.
        fileactiondialog.setActionListener(new OpenOptionListener(this, downloaditem));
        // The listener is attached before showDelayed is called, so it is already in place when
        // the dialog appears.
        fileactiondialog.showDelayed();
    }

    /**
     * s is the download's MIME type; the dialog reopens the download's URL.
     */
    public final void showMimeTypeDialog(DownloadInfo downloaditem, String s) {
        context = currentActivity();
        // Only the item's id and URL reach the dialog. MimeTypeDialog cancels by that id before it
        // opens the URL.
        new MimeTypeDialog(this, downloaditem.id, downloaditem.url, context).show();
    }

    public final void showClearDialog() {
        context = currentActivity();
        // ClearHistoryDialog's button callback is empty, so this dialog only shows its text.
        new ClearHistoryDialog(this, context).show();
    }

    public final void showResumeWarning(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.et);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.le);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.lh);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        // Option 0 records the URL with MobileDataAllowList, then either continues the download or
        // falls back to resumeOrCancel.
        fileactiondialog.setActionListener(new ResumeWarningListener(this, downloaditem));
        // Cancelling the dialog instead of choosing an option goes to ResumeWarningCancelListener,
        // not to the action listener.
        fileactiondialog.setOnCancelListener(new ResumeWarningCancelListener(this));
        fileactiondialog.showDelayed();
    }

    public final void resume(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.cb);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.lj);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.a3);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        fileactiondialog.setActionListener(new ResumeOptionListener(this, downloaditem));
        // Unlike the warning dialogs, resume and restart call show rather than showDelayed.
        fileactiondialog.show();
    }

    /**
     * Same title and buttons as resume; only the listener differs.
     */
    public final void restart(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.cb);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.lj);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.a3);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        fileactiondialog.setActionListener(new RestartOptionListener(this, downloaditem));
        fileactiondialog.show();
    }

    /**
     * Same title and buttons as showResumeWarning; only the option and cancel listeners differ.
     */
    public final void showRestartWarning(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.et);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.le);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.lh);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        fileactiondialog.setActionListener(new RestartWarningListener(this, downloaditem));
        fileactiondialog.setOnCancelListener(new RestartWarningCancelListener(this));
        fileactiondialog.showDelayed();
    }

    /**
     * A resumable item is queued to run again at once (continueDownload starts its task) without a
     * dialog. Any other item gets the dialog from resume.
     */
    public final void resumeOrCancel(DownloadInfo downloaditem) {
        // When reached from ResumeWarningListener, its own isResumable check has already failed.
        // On that path the dialog branch is taken unless the state changed in between.
        if (DownloadController.getInstance().isResumable(downloaditem.id))
            DownloadController.getInstance().continueDownload(downloaditem.id);
        else
            resume(downloaditem);
    }
}
