/*
 * Acts on a choice from a row's popup menu: it dismisses the popup, reads the chosen entry's
 * string id from its tag, then renames, deletes or opens the row's file.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.view.FileOpener;
import acr.browser.xbrowser.view.MenuListPopup;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

final class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final FilesListView listView;
	final MenuListPopup popup;
	final int position;

	PopupItemClickListener(FilesListView listView, MenuListPopup popup, int position) {
		this.listView = listView;
		this.popup = popup;
		this.position = position;
	}

	public final void onItemClick(AdapterView parent, View view, int index, long id) {

		popup.dismiss();
		// Each entry view must carry its label's string resource id under tag R.id.a0; a missing
		// tag throws here.
		int labelId = ((Integer) view.getTag(R.id.a0)).intValue();
		acr.browser.xbrowser.filesmanager.scan.FileItem fileitem = (acr.browser.xbrowser.filesmanager.scan.FileItem) listView.files.get(position);
		boolean hasPath;
		// Items with no path skip every action, and unknown ids match no case and do nothing.
		if (fileitem == null || TextUtils.isEmpty(fileitem.path)) {
			hasPath = false;
		} else {
			hasPath = true;
		}
		if (hasPath) {
			switch (labelId) {
				case R.string.di: 
					FilesListView.showRenameDialog(listView, fileitem);
					break;
				case R.string.dh: 
					// Deletion takes an array, so the single path is wrapped in one.
					String paths[] = new String[1];
					paths[0] = fileitem.path;
					listView.requestDelete(paths);
					break;
				case R.string.fp: 

					FileOpener.openFile(fileitem.path);
					break;
			}
		}
	}
}
