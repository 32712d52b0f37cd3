package acr.browser.xbrowser.download;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.notification.BaseDownloadDialog;
import acr.browser.xbrowser.view.FileActionDialog;

import android.app.Activity;
import android.content.Context;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Lazily created singleton without synchronization, meant for main-thread calls.
 */
public final class DownloadDialogs {

    private static DownloadDialogs instance;
    private Context context;

    /**
     * The downloads screen while it is open (it may be opened from a notification with no browser
     * screen alive), else the browser screen.
     */
    private static Context currentActivity() {
        Activity downloads = (Activity) DownloadActivity.appContext;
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
        // Type 1 with a title, no message and two buttons. The first entry in as is option index 0
        // for the listener.
        fileactiondialog.showByType(1, s, null, as);
        OpenOptionListener openoptionlistener = new OpenOptionListener(this, downloaditem);
        fileactiondialog.setActionListener(openoptionlistener);
        fileactiondialog.showDelayed();
    }

    /**
     * s is the download's MIME type; the dialog reopens the download's URL.
     */
    public final void startDownload(DownloadInfo downloaditem, String s) {
        BaseDownloadDialog basedownloaddialog;
        context = currentActivity();
        // The byte value only selects the package-visible ResumeDownloadDialog constructor.
        byte byte0 = 0;
        Long long1 = downloaditem.id;
        ResumeDownloadDialog resumedownloaddialog = new ResumeDownloadDialog(this, long1, downloaditem.url,
                context, byte0);
        basedownloaddialog = resumedownloaddialog;
        basedownloaddialog.show();
    }

    public final void showClearDialog() {
        BaseDownloadDialog basedownloaddialog;
        context = currentActivity();
        ClearHistoryDialog clearhistorydialog = new ClearHistoryDialog(this, context);
        basedownloaddialog = clearhistorydialog;
        basedownloaddialog.show();
    }

    public final void showRetryDialog(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.et);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.le);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.lh);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        RetryOptionListener retryoptionlistener = new RetryOptionListener(this, downloaditem);
        fileactiondialog.setActionListener(retryoptionlistener);
        // The cancel listener's body is empty, so cancelling runs no extra action.
        RetryCancelListener retrycancellistener = new RetryCancelListener(this);
        fileactiondialog.setOnCancelListener(retrycancellistener);
        fileactiondialog.showDelayed();
    }

    public final void showCancelDialog(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.cb);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.lj);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.a3);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        DeleteOptionListener deleteoptionlistener = new DeleteOptionListener(this, downloaditem);
        fileactiondialog.setActionListener(deleteoptionlistener);
        fileactiondialog.show();
    }

    /**
     * Same title and buttons as showCancelDialog; only the listener differs.
     */
    public final void showRemoveDialog(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.cb);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.lj);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.a3);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        ConfirmDeleteListener confirmdeletelistener = new ConfirmDeleteListener(this, downloaditem);
        fileactiondialog.setActionListener(confirmdeletelistener);
        fileactiondialog.show();
    }

    /**
     * Same title and buttons as showRetryDialog; only the option and cancel listeners differ.
     */
    public final void showDeleteDialog(DownloadInfo downloaditem) {
        context = currentActivity();
        FileActionDialog fileactiondialog = new FileActionDialog(context);
        String s = context.getResources().getString(R.string.et);
        String as[] = new String[2];
        String s1 = context.getResources().getString(R.string.le);
        as[0] = s1;
        String s2 = context.getResources().getString(R.string.lh);
        as[1] = s2;
        fileactiondialog.showByType(1, s, null, as);
        RemoveOptionListener removeoptionlistener = new RemoveOptionListener(this, downloaditem);
        fileactiondialog.setActionListener(removeoptionlistener);
        DeleteCancelListener deletecancellistener = new DeleteCancelListener(this);
        fileactiondialog.setOnCancelListener(deletecancellistener);
        fileactiondialog.showDelayed();
    }

    /**
     * A resumable item is queued to run again at once (continueDownload starts its task) without a
     * dialog. Any other item gets the dialog from showCancelDialog.
     */
    public final void resumeOrCancel(DownloadInfo downloaditem) {
        if (DownloadController.getInstance().isResumable(downloaditem.id))
            DownloadController.getInstance().continueDownload(downloaditem.id);
        else
            showCancelDialog(downloaditem);
    }
}
