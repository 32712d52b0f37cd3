package acr.browser.xbrowser.filesmanager.sub;

final class MenuDismissListener implements android.widget.PopupWindow.OnDismissListener {

	final FilesListView listView;

	MenuDismissListener(FilesListView fileslistview) {

		listView = fileslistview;
	}

	/**
	 * Closing the popup by any means ends the select mode set on long click.
	 */
	public final void onDismiss() {
		listView.selectMode = false;
	}
}
