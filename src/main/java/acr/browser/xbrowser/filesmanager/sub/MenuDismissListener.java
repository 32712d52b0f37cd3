/*
 * Clears the list view's select mode whenever the popup menu is dismissed.
 */
package acr.browser.xbrowser.filesmanager.sub;

final class MenuDismissListener implements android.widget.PopupWindow.OnDismissListener {

	final FilesListView listView;

	MenuDismissListener(FilesListView listView) {

		this.listView = listView;
	}

	public final void onDismiss() {
		listView.selectMode = false;
	}
}
