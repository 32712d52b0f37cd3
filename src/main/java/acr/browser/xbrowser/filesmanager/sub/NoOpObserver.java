/*
 * Bus action that ignores every event; it holds the presenter but never uses it.
 */
package acr.browser.xbrowser.filesmanager.sub;

import rx.functions.Action1;

final class NoOpObserver implements Action1 {

	final FilesPresenter presenter;

	NoOpObserver(FilesPresenter presenter) {

		this.presenter = presenter;
	}

	public final void call(Object obj) {
	}
}
