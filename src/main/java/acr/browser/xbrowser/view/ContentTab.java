package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.download.DownloadInfo;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.presenter.BrowserPresenter;
import acr.browser.xbrowser.ui.ToolbarView;
import acr.browser.xbrowser.util.TorProxyController;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

/**
 * A browser tab: its WebView, with TabController as the web client and BrowserChromeClient as the
 * chrome client. The app component fills the injected fields.
 */
public final class ContentTab implements View.OnLongClickListener {
    AppPreferences appPreferences;
    ToolbarView toolbar;
    TorProxyController torProxyController;
    private final WebView webView;
    private final TabController controller;
    /** Gets the url of the link pressed on the page (requestFocusNodeHref). */
    private final UrlHandler urlHandler = new UrlHandler(this);
    /** What the page shown offers to download, as the last request reported it. */
    private final DownloadInfo downloadInfo = new DownloadInfo((byte) 0, false, "", "", 0L, "", "");

    public ContentTab(Activity activity, BrowserPresenter presenter) {
        BrowserApp.getAppComponent().inject(this);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        controller = new TabController(presenter);
        webView.setWebViewClient(controller);
        webView.setDownloadListener(controller);
        webView.setWebChromeClient(new BrowserChromeClient(activity));
        webView.setOnLongClickListener(this);
    }

    public WebView getWebView() {
        return webView;
    }

    public String getCurrentUrl() {
        return webView.getUrl();
    }

    /**
     * What the page shown offers to download.
     */
    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Records what the page of the given tab offers to download.
     */
    public void onDownloadRequested(ContentTab tab, DownloadInfo info) {
        tab.downloadInfo.copyFrom(info);
    }

    /**
     * A long press asks the WebView for the link pressed; it comes back in handleUrlResult.
     */
    @Override
    public boolean onLongClick(View view) {
        webView.requestFocusNodeHref(urlHandler.obtainMessage());
        return false;
    }

    /**
     * The link pressed on the page (null when it was none): VideoCheckRunnable offers a video
     * link as a download.
     */
    public void handleUrlResult(String url) {
        if (url != null) {
            new VideoCheckRunnable(controller, url, this).run();
        }
    }
}
