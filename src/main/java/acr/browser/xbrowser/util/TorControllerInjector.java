/*
 * Dagger members injector for TorProxyController. It holds two providers and, for each instance,
 * sets the settings field from one and i2pManager from the other.
 */
package acr.browser.xbrowser.util;

import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

public final class TorControllerInjector implements MembersInjector {
    private final Provider i2pProvider;
    private final Provider settingsProvider;

    private TorControllerInjector(Provider settingsProvider, Provider i2pProvider) {
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert i2pProvider != null;
        this.i2pProvider = i2pProvider;
    }

    /**
     * This is the only way to build one, since the constructor is private.
     */
    public static MembersInjector create(Provider settingsProvider, Provider i2pProvider) {
        return new TorControllerInjector(settingsProvider, i2pProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        TorProxyController torControllerInstance = (TorProxyController) instance;
        if (torControllerInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        torControllerInstance.settings = (AppPreferences) this.settingsProvider.get();
        torControllerInstance.i2pManager = (I2PAndroidHelper) this.i2pProvider.get();
    }
}
