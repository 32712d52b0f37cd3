package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.presenter.BrowserPresenter;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The chrome client of a tab's WebView, bound to the browser screen. The app component fills the
 * presenter.
 */
public final class BrowserChromeClient extends WebChromeClient {
    BrowserPresenter presenter;
    private final Activity activity;

    BrowserChromeClient(Activity activity) {
        BrowserApp.getAppComponent().inject(this);
        this.activity = activity;
    }

    static Activity getActivity(BrowserChromeClient client) {
        return client.activity;
    }
}
