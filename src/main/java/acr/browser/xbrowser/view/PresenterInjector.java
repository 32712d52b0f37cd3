/*
 * Dagger members injector that fills the presenter field of a BrowserChromeClient from a provider.
 * Each injection calls get on the provider, so whether instances are shared depends on that
 * provider.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.presenter.BrowserPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterInjector implements MembersInjector {

    private final Provider provider;

    private PresenterInjector(Provider provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new PresenterInjector(provider);
    }

    @Override
    public final void injectMembers(Object object) {
        // An object of any other type fails this cast with ClassCastException before the null
        // check is reached.
        BrowserChromeClient instance = (BrowserChromeClient) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {

            instance.presenter = (BrowserPresenter) provider.get();
            return;
        }
    }
}
