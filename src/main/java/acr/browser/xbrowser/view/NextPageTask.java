package acr.browser.xbrowser.view;

/**
 * The delayed step run after the animation of a NextPageListener ends.
 */
final class NextPageTask implements Runnable  {
	
	/**
	 * The window is read through the listener when the task runs.
	 */
	private final NextPageListener listener;
	
	NextPageTask(NextPageListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.popWindow.scrollToNextPage();
	}
	
}
