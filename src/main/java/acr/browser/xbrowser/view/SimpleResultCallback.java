/*
 * Do-nothing ResultCallback, so subclasses override only the outcomes they need.
 */
package acr.browser.xbrowser.view;

public class SimpleResultCallback implements ResultCallback {

	@Override
	public void onError(Exception exception) {
		// no op
	}

	@Override
	public void onSuccess(Object object) {
		// no op
	}

}
