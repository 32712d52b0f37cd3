package acr.browser.xbrowser.util;

import acr.browser.xbrowser.preference.AppPreferences;

/**
 * Fills settings and i2pManager from their providers. TorProxyController uses both without null
 * checks, so this must run before any of its methods.
 */
public final class TorControllerInjector implements a.a_2 {
    private final javax.a.a_2 i2pProvider;
    private final javax.a.a_2 settingsProvider;

    private TorControllerInjector(javax.a.a_2 settingsProvider, javax.a.a_2 i2pProvider) {
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert i2pProvider != null;
        this.i2pProvider = i2pProvider;
    }

    public static a.a_2 create(javax.a.a_2 settingsProvider, javax.a.a_2 i2pProvider) {
        return new TorControllerInjector(settingsProvider, i2pProvider);
    }

    @Override
    public final void a(Object instance) {
        TorProxyController torControllerInstance = (TorProxyController) instance;
        // A null instance throws rather than being skipped.
        if (torControllerInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are overwritten on every call with fresh provider results.
        torControllerInstance.settings = (AppPreferences) this.settingsProvider.a();
        torControllerInstance.i2pManager = (net.i2p.android.b.a_2) this.i2pProvider.a();
    }
}
