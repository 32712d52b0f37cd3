/*
 * Fills DownloadComponent's service field from a HistoryManager provider. create wraps the
 * provider, and each injectMembers call asks the provider again. A null instance is rejected with
 * a NullPointerException before anything is set.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.database.history.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadComponentMembersInjector
        implements MembersInjector<DownloadComponent> {
    private final Provider<HistoryManager> serviceProvider;

    private DownloadComponentMembersInjector(
            Provider<HistoryManager> serviceProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<DownloadComponent> create(
            Provider<HistoryManager> serviceProvider) {
        return new DownloadComponentMembersInjector(serviceProvider);
    }

    @Override
    public final void injectMembers(DownloadComponent instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.service = serviceProvider.get();
    }
}
