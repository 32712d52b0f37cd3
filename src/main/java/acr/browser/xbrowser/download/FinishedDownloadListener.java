package acr.browser.xbrowser.download;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadItem;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;
import acr.browser.xbrowser.util.FileUtils;
import acr.browser.xbrowser.view.MainThreadHandler;

import java.util.ArrayList;

/**
 * Shows the browser screen's downloaded toast when a download finishes (status 8), and for a
 * video its overlay too. The manager calls in on its queue 0 thread; the views change on the main
 * thread.
 */
public final class FinishedDownloadListener implements DownloadObserver {

    final BrowserActivity activity;
    final DownloadToast toast;

    public FinishedDownloadListener(BrowserActivity activity) {
        this.activity = activity;
        // Built on the main thread, whose looper the toast's hide handler takes.
        toast = new DownloadToast(activity);
    }

    @Override
    public final void onStatusChanged(final long id, int status, int flags) {
        if (status == 8) {
            MainThreadHandler.mainHandler.post(() -> show(id));
        }
    }

    final void show(long id) {
        DownloadInfo info = DownloadController.getInstance().getDownloadInfo(id);
        if (info == null) {
            return;
        }
        toast.setDownloadId(id);
        toast.setFileName(info.getFileName());
        toast.show(true);
        if ("video".equals(FileUtils.getCategoryFromName(info.path))) {
            DownloadOverlay.getInstance(activity).show();
        }
    }

    @Override
    public final DownloadItem getDownload(long id) {
        return null;
    }

    @Override
    public final void onProgress(long id, long downloadedBytes, long totalBytes, long speed) {
    }

    @Override
    public final void onLoaded(ArrayList downloads) {
    }

    @Override
    public final void onAdded(boolean isNew, long id, DownloadInfo downloadInfo) {
    }

    @Override
    public final void onRemoved(boolean deleteFile, long[] ids) {
    }
}
