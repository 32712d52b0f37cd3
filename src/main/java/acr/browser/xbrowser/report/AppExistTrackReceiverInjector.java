/*
 * Sets the preferences field of an AppExistTrackReceiver to whatever the given Provider returns.
 */
package acr.browser.xbrowser.report;

import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppExistTrackReceiverInjector implements MembersInjector {
    /**
     * Queried again on every injectMembers call, so each injection gets the value current at that
     * moment.
     */
    private final Provider provider;

    private AppExistTrackReceiverInjector(Provider provider) {
        assert provider != null;

        this.provider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new AppExistTrackReceiverInjector(provider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Any object that is not an AppExistTrackReceiver fails here with ClassCastException. A
        // null passes the cast and is rejected just below.
        AppExistTrackReceiver receiver = (AppExistTrackReceiver)instance;
        if (receiver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            receiver.preferences = (AppPreferences)this.provider.get();
        }
    }
}
