/*
 * Lists every kind of object the graph can fill: a class such as BrowserActivity calls
 * inject(this) on BrowserApp.getAppComponent() before it uses the fields it expects. Code that has
 * no injection point, like DownloadAdapter.isFileAvailable, reads the shared settings store
 * through getPreferences().
 */
package acr.browser.xbrowser;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.download.DownloadComponent;
import acr.browser.xbrowser.download.DownloadOverlay;
import acr.browser.xbrowser.download.DownloadStarter;
import acr.browser.xbrowser.network.NetworkObservable;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.report.AppExistTrackReceiver;
import acr.browser.xbrowser.settings.activity.ThemableSettingsActivity;
import acr.browser.xbrowser.util.TorProxyController;
import acr.browser.xbrowser.view.BrowserChromeClient;
import acr.browser.xbrowser.view.BrowserViewManager;
import acr.browser.xbrowser.view.ContentTab;
import acr.browser.xbrowser.view.QuickSitePresenter;
import acr.browser.xbrowser.view.TabController;

/**
 * The app's injector: each inject method fills the fields of one kind of object. DaggerAppComponent
 * implements it; BrowserApp.getAppComponent() returns the app's instance.
 */
public interface AppComponent {

    /**
     * BrowserActivity calls this before super.onCreate, because getTabsManager reads the injected
     * presenter.
     */
    void inject(BrowserActivity activity);

    void inject(BrowserViewManager manager);

    void inject(QuickSitePresenter presenter);

    void inject(ContentTab tab);

    void inject(TabController controller);

    void inject(BrowserChromeClient client);

    void inject(TorProxyController controller);

    void inject(AppExistTrackReceiver receiver);

    void inject(ThemableSettingsActivity activity);

    void inject(NetworkObservable observable);

    void inject(DownloadStarter starter);

    void inject(DownloadComponent component);

    void inject(DownloadOverlay overlay);

    /**
     * Returns the single AppPreferences object that the injected classes also receive.
     */
    AppPreferences getPreferences();
}
