/*
 * Handles a tap on a file row. If select mode is set, the tap only clears it; if the menu is open,
 * the tap toggles the row's check box; otherwise it opens the tapped file.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.view.FileOpener;

import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final FilesListView listView;

	ItemClickListener(FilesListView listView) {

		this.listView = listView;
	}

	public final void onItemClick(AdapterView parent, android.view.View view, int position, long id) {

		if (listView.selectMode) {
			listView.selectMode = false;
		} else if (listView.files == null || listView.files.size() == 0) {

		} else if (listView.menuOpen) {
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.hs);
			boolean checked;
			if (!checkbox.isChecked()) {
				checked = true;
			} else {
				checked = false;
			}
			checkbox.setChecked(checked);

		} else {
			acr.browser.xbrowser.filesmanager.scan.FileItem fileitem = (acr.browser.xbrowser.filesmanager.scan.FileItem) listView.files.get(position);
			boolean canOpen;
			// Items without a path, and every item in the "offline_pages" category, are never
			// opened.
			if (!TextUtils.isEmpty(fileitem.path) && !listView.category.equals("offline_pages")) {
				canOpen = true;
			} else {
				canOpen = false;
			}
			if (canOpen) {
				FileOpener.openFile(fileitem.path);
			}
		}
	}
}
