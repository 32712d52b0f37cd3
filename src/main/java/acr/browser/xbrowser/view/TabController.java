package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.presenter.BrowserPresenter;
import acr.browser.xbrowser.util.TorProxyController;

import android.webkit.WebViewClient;

/**
 * The web client of a tab's WebView. The app component fills the injected fields.
 */
public final class TabController extends WebViewClient {
    TorProxyController torProxyController;
    AppPreferences appPreferences;
    private final BrowserPresenter presenter;

    TabController(BrowserPresenter presenter) {
        BrowserApp.getAppComponent().inject(this);
        this.presenter = presenter;
    }

    static BrowserPresenter access$getPresenter(TabController controller) {
        return controller.presenter;
    }
}
