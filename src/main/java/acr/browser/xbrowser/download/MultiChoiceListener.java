/*
 * Answers a multi-choice dialog for a fixed array of ids: the first flag, when present, is stored,
 * and action 0 cancels every id with that flag.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.view.ActionListener;

final class MultiChoiceListener implements ActionListener {

    final DownloadManagerView manager;
    final long[] itemIds;
    private boolean checked;

    MultiChoiceListener(final DownloadManagerView manager, final long[] items) {
        this.manager = manager;
        this.itemIds = items;
        this.checked = false;
    }

    @Override public final void onAction(int i, boolean[] zArr) {
        if (zArr != null && zArr.length > 0) {
            checked = zArr[0];
        }
        // Other actions only update the stored flag.
        if (i == 0) {
            manager.downloadManager.cancelDownloads(itemIds, checked);
        }
    }
}
