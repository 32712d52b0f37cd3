/*
 * Fills the TabController's two injected fields: the first provider sets the Tor proxy controller
 * and the second sets the preferences. Each injection calls get on both providers again.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.util.TorProxyController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewMembersInjector implements MembersInjector {
    private final Provider providerOne;
    private final Provider providerTwo;

    private ViewMembersInjector(Provider provider, Provider provider2) {
        assert provider != null;
        providerOne = provider;
        assert provider2 != null;
        providerTwo = provider2;
    }

    public static MembersInjector create(Provider provider, Provider provider2) {
        return new ViewMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(Object obj) {
        // A non-TabController argument throws ClassCastException here, before the null check runs.
        TabController controller = (TabController) obj;
        if (controller == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        controller.torProxyController = (TorProxyController) providerOne.get();
        controller.appPreferences = (AppPreferences) providerTwo.get();
    }
}
