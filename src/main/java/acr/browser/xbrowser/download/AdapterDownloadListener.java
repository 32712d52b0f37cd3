/*
 * Keeps DownloadAdapter's activeItems and completedItems in step with the download controller's
 * callbacks. Items whose type is 8 go to completedItems and all others to activeItems, each id at
 * most once across both lists. Status and progress callbacks change the DownloadInfo held by the
 * adapter's item helper. They then post a rebind or a speed refresh to the main handler for the
 * item's row, if that row is in itemViews. Additions and removals end in clearAll, which empties
 * the lists and asks the controller to reload them.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;
import acr.browser.xbrowser.download_refactor.DownloadItem;
import acr.browser.xbrowser.download_refactor.callbacks.DownloadObserver;
import acr.browser.xbrowser.view.MainThreadHandler;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Receives download manager callbacks for DownloadAdapter and keeps its active and completed
 * lists in step. View changes are posted to the UI thread.
 */
final class AdapterDownloadListener implements DownloadObserver {
    final DownloadAdapter adapter;

    AdapterDownloadListener(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * No DownloadItem is supplied from this side; every id yields null.
     */
    @Override
    public final DownloadItem getDownload(long id) {
        return null;
    }

    @Override
    public final void onStatusChanged(long id, int status, int segmentId) {
        final DownloadInfo item = adapter.itemHelper.getItemById(id);

        if (item == null) {
            return;
        }

        // Any status change empties the helper's recentSamples, so sampling starts over after it.
        adapter.itemHelper.recentSamples.clear();

        // Status 8 must find the id already in completedItems, and any other status must find it
        // in activeItems. Otherwise the item has changed group, so both lists are rebuilt by
        // reload and no single row is touched.
        if (status == 8) {
            if (!DownloadAdapter.containsId(adapter.completedItems, id)) {
                adapter.clearLists();

                return;
            }
        } else if (!DownloadAdapter.containsId(adapter.activeItems, id)) {
            adapter.clearLists();

            return;
        }

        final DownloadListItemView view = (DownloadListItemView) adapter.itemViews.get(id);
        if (view != null) {
            MainThreadHandler.mainHandler.post(new ItemBindRunnable(this, view, item));
        }
    }

    @Override
    public final void onProgress(long id, long updated, long length, long rate) {
        final DownloadInfo item = adapter.itemHelper.getItemById(id);

        // Items of type 8 are left alone, so a late progress callback cannot change them.
        if (item != null && item.type != 8 && 8 != item.type) {

            item.downloadedBytes = updated;
            // Each progress callback sets type 2 and overwrites the byte counts in place; the
            // posted runnable reads them later on the UI thread.
            item.type = 2;
            item.totalBytes = length;

            assert (item.totalBytes == length);

            final DownloadListItemView view = (DownloadListItemView) adapter.itemViews.get(id);
            // Items whose flags equal 3 still get their fields updated but get no speed text.
            if (view != null && item.flags != 3) {
                MainThreadHandler.mainHandler.post(new SpeedUpdateRunnable(this, view, item, rate));
            }
        }
    }

    @Override
    public final void onLoaded(ArrayList items) {
        if (items != null && items.size() != 0) {
            Iterator i = items.iterator();

            while (i.hasNext()) {

                final DownloadInfo item = (DownloadInfo) i.next();

                // Ids already in either list are skipped, so a repeated load adds nothing twice.
                // Adding at index 0 reverses the batch order: loading A then B gives [B, A].
                if (!DownloadAdapter.containsId(adapter.completedItems, item.id) && !DownloadAdapter.containsId(adapter.activeItems, item.id)) {
                    if (8 == item.type) {
                        adapter.completedItems.add(0, item);
                    } else {
                        adapter.activeItems.add(0, item);
                    }
                }
            }

            MainThreadHandler.mainHandler.post(new AdapterRefresher(adapter));
        }

        // Runs even for a null or empty batch, so the empty state is checked after every load.
        adapter.view.checkEmpty();

        MainThreadHandler.mainHandler.post(new AdapterRefresher(adapter));
    }

    @Override
    public final void onAdded(boolean isNew, long id, DownloadInfo item) {
        if (!DownloadAdapter.containsId(adapter.completedItems, id) && !DownloadAdapter.containsId(adapter.activeItems, id)) {
            if (item.type == 8) {
                adapter.completedItems.add(item);
            } else {
                adapter.activeItems.add(item);
            }
        }

        // clearAll empties both lists, including the item just added, and has the manager read
        // them again.
        adapter.clearAll();
    }

    @Override
    public final void onRemoved(boolean flag, long[] ids) {
        MainThreadHandler.mainHandler.post(new CollapseFooterRunnable(this));
        long[] idArray = ids;
        int count = idArray.length;

        for (int i = 0; i < count; ++i) {
            long id = idArray[i];
            final DownloadInfo item = adapter.itemHelper.getItemById(id);

            // An unknown id is skipped; the later ids are still removed.
            if (item == null) {
                continue;
            }

            // completedItems is searched first; an item found there is not looked for in
            // activeItems.
            int completedIndex = adapter.completedItems.indexOf(item);

            if (completedIndex >= 0) {
                adapter.completedItems.remove(completedIndex);
            } else if (adapter.activeItems.indexOf(item) >= 0) {
                adapter.activeItems.remove(item);
            }
        }

        // After the removals, the lists are still rebuilt by reload.
        adapter.clearAll();
    }
}
