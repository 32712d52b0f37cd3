/*
 * Runnable, posted by ListUpdateCallback through BackgroundExecutor, that copies a loaded list
 * into the RecommendAdapter, sets each item's added flag and asks the adapter to redraw.
 */
package acr.browser.xbrowser.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import acr.browser.xbrowser.util.HistoryItem;

/**
 * Rebuilds the adapter's items. added is set where BrowserController.isInGrid returns true for the
 * URL, and is false for every item when no BrowserController instance exists.
 */
final class UpdateAdapterTask implements Runnable {
    final ListUpdateCallback callback;
    final List list;

    UpdateAdapterTask(ListUpdateCallback cb, List list) {
        this.callback = cb;
        this.list = list;
    }

    @Override
    public final void run() {
        RecommendAdapter recommendAdapter = this.callback.view.adapter;
        List items = this.list;
        // A null or empty list leaves the adapter's previous items and the view unchanged.
        if ((items != null) && (items.size() != 0)) {
            // A new list is built on each run, so the adapter never holds the caller's list, but
            // it shares the same HistoryItem objects, whose flags are rewritten below.
            recommendAdapter.items = new ArrayList();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                HistoryItem item = (HistoryItem) iterator.next();
                String url = item.url;
                // getInstance is checked first so isInGrid is never called without an instance.
                boolean flag = BrowserController.getInstance() != null && BrowserController.getInstance().isInGrid(url);
                if (flag) {
                    item.added = true;
                } else {
                    item.added = false;
                }
                recommendAdapter.items.add(item);
            }
            // Called once after the whole list is rebuilt, so the rows redraw with every flag
            // already set.
            recommendAdapter.notifyDataSetChanged();
        }
    }
}
