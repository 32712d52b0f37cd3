package acr.browser.xbrowser.filesmanager.sub;

/**
 * Ignores every value it gets. FilesPresenter passes it to EventBus.subscribe.
 */
final class NoOpObserver implements f.c.b_2 {

	final FilesPresenter presenter;

	NoOpObserver(FilesPresenter filespresenter) {

		presenter = filespresenter;
	}

	public final void a(Object obj) {
	}
}
