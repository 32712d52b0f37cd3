/*
 * On a long press, sets the list view's select mode and shows the popup menu for that row; it
 * returns false, reporting the press as not consumed.
 */
package acr.browser.xbrowser.filesmanager.sub;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final FilesListView listView;

	ItemLongClickListener(FilesListView listView) {
		this.listView = listView;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		listView.selectMode = true;
		FilesListView.showPopupMenu(listView, view, position);
		return false;
	}
}
