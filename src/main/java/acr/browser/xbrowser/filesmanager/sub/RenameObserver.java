/*
 * Reports a finished rename to the presenter's view when the manager emits true and a view is
 * attached; false, completion and errors do nothing.
 */
package acr.browser.xbrowser.filesmanager.sub;

import rx.Observer;

final class RenameObserver implements Observer {

	final FilesPresenter presenter;
	final String newPath;
	final String oldPath;

	RenameObserver(FilesPresenter presenter, String oldPath, String newPath) {
		this.presenter = presenter;
		this.oldPath = oldPath;
		this.newPath = newPath;
	}

	public final void onCompleted() {

	}

	public final void onNext(Object obj) {
		if (((Boolean) obj).booleanValue() && presenter.view != null) {
			presenter.view.onFileRenamed(oldPath, newPath);
		}
	}

	public final void onError(Throwable throwable) {

	}
}
