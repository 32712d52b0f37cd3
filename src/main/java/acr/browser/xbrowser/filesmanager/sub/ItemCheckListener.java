/*
 * Updates an adapter's path selection when a row's check box toggles, keeping the menu state and
 * the select-all button label in step.
 */
package acr.browser.xbrowser.filesmanager.sub;

import android.text.TextUtils;
import android.widget.CompoundButton;

import java.util.Iterator;

final class ItemCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final FilesAdapter adapter;
	final acr.browser.xbrowser.filesmanager.scan.FileItem item;

	ItemCheckListener(FilesAdapter adapter,
			acr.browser.xbrowser.filesmanager.scan.FileItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (adapter.selectMode) {
			String path = item.path;
			if (adapter.selectMode && adapter.selectedPaths != null) {
				boolean showSelectAll = false;
				// Menu state is judged before the change: adding the first path enables the menu,
				// and removing the only selected path disables it.
				if (adapter.selectedPaths.size() == 0
						&& !adapter.selectedPaths.contains(path)) {
					adapter.listView.setMenuEnabled(true);
				} else if (adapter.selectedPaths.size() == 1
						&& adapter.selectedPaths.contains(path)) {
					adapter.listView.setMenuEnabled(false);
				}
				// Toggles by current membership rather than by isChecked, and removes only the
				// first matching entry.
				if (adapter.selectedPaths.contains(path)) {
					String selected;
					for (Iterator iterator = adapter.selectedPaths.iterator(); iterator
							.hasNext(); ) {
						selected = (String) iterator.next();
						if (TextUtils.equals(selected, path)) {
							iterator.remove();
							break;
						}
					}

				} else {
					adapter.selectedPaths.add(path);
				}
				// Offers select-all while the counts differ; for example, 5 items with 4 selected
				// gives true, and 5 selected gives false.
				if (adapter.items.size() != adapter.selectedPaths.size()) {
					showSelectAll = true;
				}
				adapter.listView.updateButtonLabel(showSelectAll);
			}
		}
	}
}
