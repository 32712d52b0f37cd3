package acr.browser.xbrowser.download;

import acr.browser.xbrowser.database.history.HistoryManager;
import acr.browser.xbrowser.preference.AppPreferences;

/**
 * Member injector for DownloadStarter. It asks each provider for a value on every injection.
 */
public final class DownloadStarterInjector implements a.a_2 {

    private final javax.a.a_2 preferencesProvider;
    private final javax.a.a_2 historyProvider;
    private final javax.a.a_2 bookmarkProvider;

    private DownloadStarterInjector(javax.a.a_2 provider,
                                    javax.a.a_2 historyprovider,
                                    javax.a.a_2 bookmarkprovider) {
        // These asserts run only with assertions enabled. Otherwise a null provider is accepted
        // here and fails later, in a().
        assert provider != null;
        preferencesProvider = provider;
        assert historyprovider != null;
        historyProvider = historyprovider;
        assert bookmarkprovider != null;
        bookmarkProvider = bookmarkprovider;
    }

    public static a.a_2 create(javax.a.a_2 provider,
                               javax.a.a_2 historyprovider,
                               javax.a.a_2 bookmarkprovider) {
        return new DownloadStarterInjector(provider, historyprovider, bookmarkprovider);
    }

    @Override
    public final void a(Object obj) {
        DownloadStarter downloadstarter = (DownloadStarter)obj;
        // A null target is rejected before any provider is called.
        if (downloadstarter == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The providers map in order onto preferences, downloadHistory and historyManager.
        downloadstarter.preferences = (AppPreferences) preferencesProvider.a();
        downloadstarter.downloadHistory = (DownloadComponent) historyProvider.a();
        downloadstarter.historyManager = (HistoryManager) bookmarkProvider.a();
    }
}
