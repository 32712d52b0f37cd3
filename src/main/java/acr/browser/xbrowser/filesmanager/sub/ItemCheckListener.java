package acr.browser.xbrowser.filesmanager.sub;

import android.text.TextUtils;
import android.widget.CompoundButton;

import java.util.Iterator;

/**
 * Toggles one item's path in the adapter's selection and keeps the menu state and the select-all
 * label in step.
 */
final class ItemCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final FilesAdapter adapter;
	final acr.browser.xbrowser.filesmanager.scan.FileItem item;

	ItemCheckListener(FilesAdapter filesadapter,
			acr.browser.xbrowser.filesmanager.scan.FileItem fileitem) {
		adapter = filesadapter;
		item = fileitem;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (adapter.selectMode) {
			String s = item.path;
			if (adapter.selectMode && adapter.selectedPaths != null) {
				boolean flag1 = false;
				// Sizes are read before the change. The menu is enabled on the first selection and
				// disabled when the last selected path is about to be removed.
				if (adapter.selectedPaths.size() == 0
						&& !adapter.selectedPaths.contains(s)) {
					adapter.listView.setMenuEnabled(true);
				} else if (adapter.selectedPaths.size() == 1
						&& adapter.selectedPaths.contains(s)) {
					adapter.listView.setMenuEnabled(false);
				}
				if (adapter.selectedPaths.contains(s)) {
					String s2;
					for (Iterator iterator1 = adapter.selectedPaths.iterator(); iterator1
							.hasNext(); ) {
						s2 = (String) iterator1.next();
						if (TextUtils.equals(s2, s)) {
							iterator1.remove();
							break;
						}
					}

				} else {
					adapter.selectedPaths.add(s);
				}
				// True when not every listed item is selected; this value is passed to
				// updateButtonLabel.
				if (adapter.items.size() != adapter.selectedPaths.size()) {
					flag1 = true;
				}
				adapter.listView.updateButtonLabel(flag1);
			}
		}
	}
}
