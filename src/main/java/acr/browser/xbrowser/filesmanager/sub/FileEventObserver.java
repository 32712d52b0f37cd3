/*
 * Bus action that casts each event to a FileRequest and hands it, with the list view, to
 * FilesListView.onFileRequest.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

import rx.functions.Action1;

final class FileEventObserver implements Action1 {

	final FilesListView listView;

	FileEventObserver(FilesListView listView) {

		this.listView = listView;
	}

	public final void call(Object obj) {

		FilesListView.onFileRequest(listView, (FileRequest) obj);
	}
}
