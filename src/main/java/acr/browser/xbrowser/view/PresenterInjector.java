package acr.browser.xbrowser.view;

import acr.browser.xbrowser.presenter.BrowserPresenter;

public final class PresenterInjector implements a.a_2 {

    private final javax.a.a_2 provider;

    private PresenterInjector(javax.a.a_2 provider) {
        // Only checked when assertions are enabled, so a null provider can otherwise get through.
        assert provider != null;
        this.provider = provider;
    }

    public static a.a_2 create(javax.a.a_2 provider) {
        return new PresenterInjector(provider);
    }

    @Override
    public final void a(Object object) {
        // The object must be a BrowserChromeClient; any other type throws ClassCastException.
        BrowserChromeClient instance = (BrowserChromeClient) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {

            // The presenter is read from the provider on every injection.
            instance.presenter = (BrowserPresenter) provider.a();
            return;
        }
    }
}
