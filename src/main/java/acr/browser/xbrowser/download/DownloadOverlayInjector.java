package acr.browser.xbrowser.download;

import acr.browser.xbrowser.preference.AppPreferences;

public final class DownloadOverlayInjector implements a.a_2 {

    private final javax.a.a_2 provider;

    private DownloadOverlayInjector(javax.a.a_2 provider1) {
        // This assert runs only with assertions enabled. A null provider otherwise fails later, in
        // a().
        assert provider1 != null;
        provider = provider1;
    }

    public static a.a_2 create(javax.a.a_2 provider1) {
        return new DownloadOverlayInjector(provider1);
    }

    @Override
    public final void a(Object obj) {
        DownloadOverlay downloadoverlay = (DownloadOverlay)obj;
        // A null target is rejected before the provider is called.
        if (downloadoverlay == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        downloadoverlay.userPreferences = (AppPreferences)provider.a();
    }
}
