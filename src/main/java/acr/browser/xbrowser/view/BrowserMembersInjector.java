package acr.browser.xbrowser.view;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.ui.ToolbarView;
import acr.browser.xbrowser.util.TorProxyController;

public final class BrowserMembersInjector implements a.a_2 {
    private final javax.a.a_2 firstProvider;
    private final javax.a.a_2 secondProvider;
    private final javax.a.a_2 thirdProvider;

    private BrowserMembersInjector(javax.a.a_2 provider, javax.a.a_2 provider2, javax.a.a_2 provider3) {
        // These asserts run only when assertions are enabled; otherwise null providers are
        // accepted here.
        assert provider != null;
        firstProvider = provider;
        assert provider2 != null;
        secondProvider = provider2;
        assert provider3 != null;
        thirdProvider = provider3;
    }

    public static a.a_2 create(javax.a.a_2 provider, javax.a.a_2 provider2, javax.a.a_2 provider3) {
        return new BrowserMembersInjector(provider, provider2, provider3);
    }

    @Override
    public final void a(Object obj) {
        ContentTab browser = (ContentTab) obj;
        if (browser == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider order is fixed: the first gives AppPreferences, the second ToolbarView and the
        // third TorProxyController; a mix-up fails with ClassCastException.
        browser.appPreferences = (AppPreferences) firstProvider.a();
        browser.toolbar = (ToolbarView) secondProvider.a();
        browser.torProxyController = (TorProxyController) thirdProvider.a();
    }
}
