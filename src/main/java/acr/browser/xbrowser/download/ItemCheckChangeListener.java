/*
 * Keeps model.selectedIds in step with row checkboxes while selection mode is on, then refreshes
 * the manager's menu and footer button. Each change toggles the row's id in the set regardless of
 * isChecked, so the checkbox and the set must start in agreement.
 */
package acr.browser.xbrowser.download;

import android.widget.CompoundButton;

import java.util.Iterator;

final class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final DownloadListAdapter adapter;
    final DownloadListItemView view;

    ItemCheckChangeListener(final DownloadListAdapter adapter, final DownloadListItemView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (adapter.model.selectionMode) {
            long itemId = view.getItemId();
            if (adapter.model.selectionMode && adapter.model.selectedIds != null) {
                // The menu appears when the first id is added to an empty set and hides when the
                // only selected id is removed.
                if (adapter.model.selectedIds.size() == 0 && !adapter.model.selectedIds.contains(itemId)) {
                    adapter.managerView.setMenuVisible(true);
                } else if (adapter.model.selectedIds.size() == 1 && adapter.model.selectedIds.contains(itemId)) {
                    adapter.managerView.setMenuVisible(false);
                }
                if (adapter.model.selectedIds.contains(itemId)) {
                    Iterator iterator = adapter.model.selectedIds.iterator();
                    while (iterator.hasNext()) {
                        if (((Long) iterator.next()).longValue() == itemId) {
                            iterator.remove();
                            break;
                        }
                    }
                } else {
                    adapter.model.selectedIds.add(itemId);
                }
                // The footer gets false once every download id is selected. For example, with
                // three downloads and two selected, checking the third gives 3 == 3; with fewer
                // selected it gets true.
                if (adapter.model.downloadIds.keySet().size() == adapter.model.selectedIds.size()) {
                    adapter.managerView.updateFooterButton(false);
                } else {
                    adapter.managerView.updateFooterButton(true);
                }
            }
        }
    }
}
