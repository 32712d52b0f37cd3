/*
 * Fills the three injected fields of a ContentTab from three providers given at creation. The
 * order is fixed: the first provider sets the preferences, the second sets the toolbar and the
 * third sets the Tor proxy controller. Each injectMembers call asks every provider for a value
 * again, so the tab receives whatever each provider returns at that moment.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.ui.ToolbarView;
import acr.browser.xbrowser.util.TorProxyController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BrowserMembersInjector implements MembersInjector {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    private BrowserMembersInjector(Provider provider, Provider provider2, Provider provider3) {
        // A null provider is caught here only when assertions are enabled; otherwise it is stored
        // and fails with a NullPointerException at injection time.
        assert provider != null;
        firstProvider = provider;
        assert provider2 != null;
        secondProvider = provider2;
        assert provider3 != null;
        thirdProvider = provider3;
    }

    public static MembersInjector create(Provider provider, Provider provider2, Provider provider3) {
        return new BrowserMembersInjector(provider, provider2, provider3);
    }

    @Override
    public final void injectMembers(Object obj) {
        // A non-ContentTab argument throws ClassCastException here, before the null check; null
        // passes the cast and reaches the check.
        ContentTab browser = (ContentTab) obj;
        if (browser == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        browser.appPreferences = (AppPreferences) firstProvider.get();
        browser.toolbar = (ToolbarView) secondProvider.get();
        browser.torProxyController = (TorProxyController) thirdProvider.get();
    }
}
