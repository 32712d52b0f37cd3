package acr.browser.xbrowser.view;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.util.TorProxyController;

public final class ViewMembersInjector implements a.a_2 {
    private final javax.a.a_2 providerOne;
    private final javax.a.a_2 providerTwo;

    private ViewMembersInjector(javax.a.a_2 provider, javax.a.a_2 provider2) {
        assert provider != null;
        providerOne = provider;
        assert provider2 != null;
        providerTwo = provider2;
    }

    public static a.a_2 create(javax.a.a_2 provider, javax.a.a_2 provider2) {
        return new ViewMembersInjector(provider, provider2);
    }

    @Override
    public final void a(Object obj) {
        TabController controller = (TabController) obj;
        if (controller == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order here differs from BrowserMembersInjector: the first provider is
        // TorProxyController and the second AppPreferences; swapping them fails with
        // ClassCastException.
        controller.torProxyController = (TorProxyController) providerOne.a();
        controller.appPreferences = (AppPreferences) providerTwo.a();
    }
}
