/*
 * A Dagger members injector that sets a QuickSitePresenter's settings field to what its provider
 * returns, calling get once for each injection.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.preference.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills QuickSitePresenter.settings from the provider.
 */
public final class QuickSitePresenterInjector
        implements MembersInjector<QuickSitePresenter>
{
    private final Provider provider;

    private QuickSitePresenterInjector(Provider provider)
    {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<QuickSitePresenter> create(Provider provider)
    {
        return new QuickSitePresenterInjector(provider);
    }

    @Override
    public final void injectMembers(QuickSitePresenter presenter)
    {
        // A null target is rejected with a NullPointerException before the provider is used.
        if (presenter == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The raw Provider's result is cast, so a provider that yields any other type fails here
        // with a ClassCastException.
        presenter.settings = ((AppPreferences)this.provider.get());
    }
}
