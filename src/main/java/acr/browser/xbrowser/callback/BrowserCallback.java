/*
 * Declares the operations a browser screen exposes to the rest of the program: opening and closing
 * tabs, back, forward, reload and stop, zoom and desktop mode, menu and history actions, address,
 * title, progress, favicon and theme updates, file choosing, full-screen and custom views, and tab
 * observer registration. Only method signatures are given here, so the behaviour comes from the
 * implementing class.
 */
package acr.browser.xbrowser.callback;

import acr.browser.xbrowser.browser.BrowserView;
import acr.browser.xbrowser.observer.TabObserver;
import acr.browser.xbrowser.request.UrlRequest;
import acr.browser.xbrowser.view.ContentTab;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface BrowserCallback {
    void onNewTab();
    void onBrowseHistory(int code);
    void onShowMenu();
    void onHideMenu();
    void onClearHistory();
    void onZoomIn();
    void onZoomOut();
    void onToggleDesktop();
    void onPageFinished();
    void onStop();
    void onGoBack();
    void onGoForward();
    void onReload();
    void onUpdateUi();
    void addTabObserver(TabObserver tabObserver);
    void removeTabObserver(TabObserver tabObserver);
    void onTabChanged(ContentTab contentTab);
    void onTabClosed(ContentTab contentTab);
    void onCloseWindow();
    void onUrlChanged(String url, boolean isSuccess);
    void onSetUrl(String url, String title);
    void onSetProgress(int progress);
    void onScroll(int visibility);
    void onFavicon(Bitmap favicon);
    /**
     * uploadMsg is a raw ValueCallback, so the implementation decides what value type it passes
     * back.
     */
    void onFileChooser(ValueCallback uploadMsg);
    void onSetIcon(int colorId);
    void onSetTheme(int colorId);
    void loadUrl(UrlRequest urlRequest, String url);
    void setResultMessage(Message message);
    int getProgress();
    boolean isFullscreen();
    void onSetFullscreen(boolean fullscreen);
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    void onShowCustomViewOrientation(View view, WebChromeClient.CustomViewCallback callback, int orientation);
    void setVisible(boolean visible);
    BrowserView getBrowserView();
}
