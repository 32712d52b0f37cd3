/*
 * Member injector for DownloadStarter. create wraps three Providers, and injectMembers takes one
 * value from each and assigns preferences, downloadHistory and historyManager, casting each to its
 * field's type. Every injectMembers call asks each provider again, so whether instances are shared
 * depends on the providers.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.database.history.HistoryManager;
import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadStarterInjector implements MembersInjector {

    private final Provider preferencesProvider;
    private final Provider downloadComponentProvider;
    private final Provider historyManagerProvider;

    private DownloadStarterInjector(Provider provider,
                                    Provider downloadComponentProvider,
                                    Provider historyManagerProvider) {
        // These asserts run only with assertions enabled. Otherwise a null provider is accepted
        // here and fails later, in injectMembers().
        assert provider != null;
        preferencesProvider = provider;
        assert downloadComponentProvider != null;
        this.downloadComponentProvider = downloadComponentProvider;
        assert historyManagerProvider != null;
        this.historyManagerProvider = historyManagerProvider;
    }

    /**
     * The argument order must match the constructor's: preferences provider, then the download
     * component provider, then the history manager provider.
     */
    public static MembersInjector create(Provider provider,
                               Provider downloadComponentProvider,
                               Provider historyManagerProvider) {
        return new DownloadStarterInjector(provider, downloadComponentProvider, historyManagerProvider);
    }

    @Override
    public final void injectMembers(Object obj) {
        // A null argument passes the cast and hits the NullPointerException below, while an object
        // that is not a DownloadStarter fails first with ClassCastException.
        DownloadStarter downloadstarter = (DownloadStarter)obj;
        if (downloadstarter == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        downloadstarter.preferences = (AppPreferences) preferencesProvider.get();
        downloadstarter.downloadHistory = (DownloadComponent) downloadComponentProvider.get();
        downloadstarter.historyManager = (HistoryManager) historyManagerProvider.get();
    }
}
