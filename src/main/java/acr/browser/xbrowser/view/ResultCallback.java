/*
 * Two-way outcome callback: onSuccess receives a result object, and onError receives the failure.
 */
package acr.browser.xbrowser.view;

public interface ResultCallback {

	public void onSuccess(Object object);
	
	public void onError(Exception exception);
	
}
