package acr.browser.xbrowser.view;

/**
 * The delayed step run after the animation of a DelayedHideListener ends.
 */
final class DelayedHideTask implements Runnable  {
	
	/**
	 * The window is read through the listener when the task runs.
	 */
	private final DelayedHideListener listener;
	
	DelayedHideTask(DelayedHideListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.popWindow.scrollToNextPage();
	}
	
}
