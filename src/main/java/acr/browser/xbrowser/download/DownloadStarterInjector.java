package acr.browser.xbrowser.download;

import acr.browser.xbrowser.database.history.HistoryManager;
import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Member injector for DownloadStarter. It asks each provider for a value on every injection.
 */
public final class DownloadStarterInjector implements MembersInjector {

    private final Provider preferencesProvider;
    private final Provider historyProvider;
    private final Provider bookmarkProvider;

    private DownloadStarterInjector(Provider provider,
                                    Provider historyprovider,
                                    Provider bookmarkprovider) {
        // These asserts run only with assertions enabled. Otherwise a null provider is accepted
        // here and fails later, in injectMembers().
        assert provider != null;
        preferencesProvider = provider;
        assert historyprovider != null;
        historyProvider = historyprovider;
        assert bookmarkprovider != null;
        bookmarkProvider = bookmarkprovider;
    }

    public static MembersInjector create(Provider provider,
                               Provider historyprovider,
                               Provider bookmarkprovider) {
        return new DownloadStarterInjector(provider, historyprovider, bookmarkprovider);
    }

    @Override
    public final void injectMembers(Object obj) {
        DownloadStarter downloadstarter = (DownloadStarter)obj;
        // A null target is rejected before any provider is called.
        if (downloadstarter == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The providers map in order onto preferences, downloadHistory and historyManager.
        downloadstarter.preferences = (AppPreferences) preferencesProvider.get();
        downloadstarter.downloadHistory = (DownloadComponent) historyProvider.get();
        downloadstarter.historyManager = (HistoryManager) bookmarkProvider.get();
    }
}
