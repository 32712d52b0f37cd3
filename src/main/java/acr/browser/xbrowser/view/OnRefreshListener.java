/*
 * Single-method callback; BrowserController answers it by refreshing its grid on the main thread.
 */
package acr.browser.xbrowser.view;

public interface OnRefreshListener {
	
	public void onRefresh();
	
}
