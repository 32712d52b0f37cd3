/*
 * Gets its HistoryManager service field filled by the app component's inject call when
 * constructed.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.database.history.HistoryManager;

public final class DownloadComponent {
    HistoryManager service;

    public DownloadComponent() {
        BrowserApp.getAppComponent().inject(this);
    }
}
