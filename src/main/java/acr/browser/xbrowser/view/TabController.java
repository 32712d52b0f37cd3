package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.download_refactor.handler.DownloadHandler;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.presenter.BrowserPresenter;
import acr.browser.xbrowser.util.TorProxyController;

import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

/**
 * The web client of a tab's WebView, and its download listener. The app component fills the
 * injected fields.
 */
public final class TabController extends WebViewClient implements DownloadListener {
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

    /**
     * A file the page offers goes to the download handler, from the browser screen, with the
     * page shown as its referer.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        ContentTab tab = presenter.getTabs().getCurrentTab();
        new DownloadHandler().onDownloadStart(BrowserController.getInstance().getBrowserActivity(), url, userAgent,
                tab == null ? null : tab.getCurrentUrl());
    }
}
