package acr.browser.xbrowser.filesmanager.sub;

import android.view.View;

final class ToggleClickListener implements android.view.View.OnClickListener {

	final FilesListView listView;

	/**
	 * The byte argument is ignored; it only picks this constructor.
	 */
	ToggleClickListener(FilesListView fileslistview, byte byte0) {
		this(fileslistview);
	}

	private ToggleClickListener(FilesListView fileslistview) {
		listView = fileslistview;
	}

	public final void onClick(View view) {
		listView.hideBottomBar();
	}
}
