/*
 * A click on any view this listener is attached to hides the bottom bar of its FilesListView.
 */
package acr.browser.xbrowser.filesmanager.sub;

import android.view.View;

final class HideBarClickListener implements android.view.View.OnClickListener {

	final FilesListView listView;

	HideBarClickListener(FilesListView listView) {
		this.listView = listView;
	}

	public final void onClick(View view) {
		listView.hideBottomBar();
	}
}
