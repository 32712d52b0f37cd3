/*
 * Refreshes one row on the main thread after a progress callback: the progress bars, the remaining
 * size or time text based on the smoothed speed, and a speed label.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadUtils;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class SpeedUpdateRunnable implements Runnable {
    final AdapterDownloadListener listener;
    final DownloadListItemView itemView;
    final DownloadInfo downloadInfo;
    final long speed;

    SpeedUpdateRunnable(AdapterDownloadListener listener, DownloadListItemView itemView, DownloadInfo downloadInfo, long speed) {
        this.listener = listener;
        this.itemView = itemView;
        this.downloadInfo = downloadInfo;
        this.speed = speed;
    }

    @Override
    public final void run() {
        // The bar is indeterminate when the total size is unknown.
        DownloadListAdapter.setProgressBars(this.itemView, 2, (int) this.downloadInfo.getProgress(), !this.downloadInfo.hasKnownSize());
        DownloadListAdapter.setSizeText(this.itemView, this.downloadInfo.hasKnownSize() ? 0 : 4, DownloadUtils.formatSpeedOrRemainingTime(this.downloadInfo.totalBytes - this.downloadInfo.downloadedBytes, this.listener.adapter.itemHelper.smoothSpeed(this.speed)), this.listener.adapter.itemHelper.resources.getColorStateList(R.color.cs));
        DownloadListItemView v = this.itemView;
        String text;

        // Speeds below 1000 stay in B/s, and the larger units divide by powers of 1024. Example:
        // 1500 gives 1500/1024 = 1.46, printed as "1KB/s", and 2,097,152 prints as "2.0MB/s".
        // String.format follows the default locale, so the decimal separator may differ.
        if (this.speed < 1000L) {
            text = this.speed + "B/s";
        } else if (this.speed < 1024000L) {
            text = String.format("%.0fKB/s", (double) this.speed / 1024.0D);
        } else if (this.speed < 1048576000L) {
            text = String.format("%.1fMB/s", (double) this.speed / 1048576.0D);
        } else {
            text = String.format("%.2fGB/s", (double) this.speed / 1.073741824E9D);
        }

        DownloadListAdapter.setStatusText(v, 0, text, false);
    }
}
