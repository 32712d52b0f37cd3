/*
 * Handles the end of a delete run: on completion it tells the presenter's view which paths were
 * deleted, then posts a FileRequest with those paths and the presenter's file type to the event
 * bus.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.bus.EventBus;
import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

import rx.Observer;

final class DeleteObserver implements Observer {

	final String paths[];
	final FilesPresenter presenter;

	DeleteObserver(FilesPresenter presenter, String paths[]) {
		this.presenter = presenter;
		this.paths = paths;
	}

	public final void onCompleted() {
		// The view may be detached, yet the bus post below still happens.
		if (presenter.view != null) {
			presenter.view.onFilesDeleted(paths);
		}
		EventBus.getInstance().post(new FileRequest(paths, presenter.fileType));
	}

	public final void onNext(Object obj) {

	}

	public final void onError(Throwable throwable) {

	}
}
