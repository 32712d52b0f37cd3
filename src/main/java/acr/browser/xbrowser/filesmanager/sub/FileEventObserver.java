package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

final class FileEventObserver implements f.c.b_2 {

	final FilesListView listView;

	FileEventObserver(FilesListView fileslistview) {

		listView = fileslistview;
	}

	/**
	 * The cast is unchecked; any object other than a FileRequest throws ClassCastException.
	 */
	public final void a(Object obj) {

		FileRequest filerequest = (FileRequest) obj;
		FilesListView.onFileRequest(listView, filerequest);
	}
}
