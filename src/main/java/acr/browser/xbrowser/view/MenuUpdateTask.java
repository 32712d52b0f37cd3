/*
 * Runnable that moves the menu window back one page when run.
 */
package acr.browser.xbrowser.view;

final class MenuUpdateTask implements Runnable {

	final KMenuPopWindow popWindow;

	MenuUpdateTask(KMenuPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public final void run() {
		popWindow.scrollToPreviousPage();
	}
}
