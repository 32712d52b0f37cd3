/*
 * Runnable that refreshes DownloadAdapter's data. It sorts the completed items with
 * DownloadDateComparator, records each completed and active item under its id in the model's
 * downloadIds map, expands the groups that hold items and then notifies the list.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.download_refactor.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;

final class AdapterRefresher implements Runnable {

	final DownloadAdapter adapter;

	AdapterRefresher(final DownloadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		final DownloadListAdapter listAdapter = this.adapter.itemHelper;
        Collections.sort(listAdapter.model.completedItems,
        	new DownloadDateComparator(listAdapter.model));

        for (final DownloadInfo info : (ArrayList<DownloadInfo>) listAdapter.model.completedItems) {
			listAdapter.model.downloadIds.put(info.id, info);
		}

        // Active items are put after completed ones, so an id found in both lists ends up mapped
        // to its active entry.
        for (final DownloadInfo info : (ArrayList<DownloadInfo>) listAdapter.model.activeItems) {
			listAdapter.model.downloadIds.put(info.id, info);
		}

        this.adapter.expandNonEmptyGroups();
        this.adapter.notifyDataSetChanged();
    }
}
