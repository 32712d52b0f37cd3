package acr.browser.xbrowser.filesmanager.sub;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final FilesListView listView;

	ItemLongClickListener(FilesListView fileslistview) {
		listView = fileslistview;
	}

	/**
	 * Sets selectMode before the popup is shown. MenuDismissListener clears it again.
	 */
	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		listView.selectMode = true;
		FilesListView.showPopupMenu(listView, view, i);
		return false;
	}
}
