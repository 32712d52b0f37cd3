/*
 * Sets the preferences field of a ThemableSettingsActivity to the value supplied by the given
 * Provider.
 */
package acr.browser.xbrowser.settings.activity;

import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemableSettingsActivityInjector implements MembersInjector {
    /**
     * provider.get() is called on each injection rather than cached, so each activity instance
     * gets the provider's current result.
     */
    private final Provider provider;

    private ThemableSettingsActivityInjector(Provider provider) {
        assert provider != null;

        this.provider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new ThemableSettingsActivityInjector(provider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // A non-ThemableSettingsActivity argument throws ClassCastException. A null is cast
        // without error and then rejected with the NullPointerException below.
        ThemableSettingsActivity activity = (ThemableSettingsActivity)instance;
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.preferences = (AppPreferences)this.provider.get();
        }
    }
}
