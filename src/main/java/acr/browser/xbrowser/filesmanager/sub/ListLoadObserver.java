/*
 * Receives a loaded file list for the presenter's view: a null or empty list shows the empty
 * state; otherwise the empty state is hidden and the items are shown.
 */
package acr.browser.xbrowser.filesmanager.sub;

import java.util.List;

import rx.functions.Action1;

final class ListLoadObserver implements Action1 {

	final FilesPresenter presenter;

	ListLoadObserver(FilesPresenter presenter) {
		this.presenter = presenter;
	}

	public final void call(Object obj) {
		List list = (List) obj;
		if (list != null && list.size() != 0) {
			presenter.view.hideEmpty();
			presenter.view.showItems(list);
		} else {
			presenter.view.showEmpty();
		}
	}
}
