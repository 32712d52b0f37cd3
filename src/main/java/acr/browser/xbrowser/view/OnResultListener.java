package acr.browser.xbrowser.view;

/**
 * Simple interface to create generic callbacks.
 *
 */
public interface OnResultListener {

	/**
	 * Called with the result of an operation.
	 * 
	 * @param id id of the listener notifying
	 * @param result results of the operation
	 */
	public void onResult(int id, String result);
	
}
