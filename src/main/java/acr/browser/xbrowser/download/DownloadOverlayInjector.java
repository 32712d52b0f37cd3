/*
 * Member injector for DownloadOverlay: create wraps one Provider, and injectMembers sets
 * userPreferences from it, cast to AppPreferences.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadOverlayInjector implements MembersInjector {

    private final Provider provider;

    private DownloadOverlayInjector(Provider provider1) {
        // This assert runs only with assertions enabled. A null provider otherwise fails later, in
        // injectMembers().
        assert provider1 != null;
        provider = provider1;
    }

    public static MembersInjector create(Provider provider1) {
        return new DownloadOverlayInjector(provider1);
    }

    @Override
    public final void injectMembers(Object obj) {
        // The cast runs before the null check. A null argument passes the cast and is rejected
        // just below, while an object of another type throws ClassCastException.
        DownloadOverlay downloadoverlay = (DownloadOverlay)obj;
        if (downloadoverlay == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        downloadoverlay.userPreferences = (AppPreferences)provider.get();
    }
}
