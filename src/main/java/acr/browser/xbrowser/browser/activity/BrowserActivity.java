package acr.browser.xbrowser.browser.activity;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.browser.TabsManager;
import acr.browser.xbrowser.download.DownloadInfo;
import acr.browser.xbrowser.download.DownloadOverlay;
import acr.browser.xbrowser.download.FinishedDownloadListener;
import acr.browser.xbrowser.download_refactor.DownloadController;
import acr.browser.xbrowser.download_refactor.handler.DownloadHandler;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.presenter.BrowserPresenter;
import acr.browser.xbrowser.view.BrowserController;
import acr.browser.xbrowser.view.BrowserMenuDialog;
import acr.browser.xbrowser.util.TorProxyController;
import acr.browser.xbrowser.util.UrlUtils;
import acr.browser.xbrowser.view.ContentTab;
import acr.browser.xbrowser.view.Dismissible;
import acr.browser.xbrowser.view.GridDataStore;
import acr.browser.xbrowser.view.HomeView;
import acr.browser.xbrowser.view.InputToolbar;
import acr.browser.xbrowser.view.MenuSelectionListener;
import acr.browser.xbrowser.view.SearchView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The launcher screen: the browser with its home grid. A tapped tile opens in the current tab,
 * whose WebView then takes the place of the grid.
 */
public class BrowserActivity extends Activity implements MenuSelectionListener, Dismissible,
        View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /** The live browser screen, or null while none is shown. */
    public static BrowserActivity instance;
    public AppPreferences preferences;
    public BrowserPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CoordinatorLayout coordinatorLayout;
    private HomeView homeView;
    private ViewGroup tabFrame;
    private ContentTab tab;
    private BrowserMenuDialog menuDialog;
    /** Applies the proxy chosen in settings to the tab's WebView. */
    private TorProxyController torProxyController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        instance = this;
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        homeView = (HomeView) findViewById(R.id.home_view);
        tabFrame = (ViewGroup) findViewById(R.id.tab_frame);

        tab = new ContentTab(this, presenter);
        getTabsManager().setCurrentTab(tab);
        tabFrame.addView(tab.getWebView());

        homeView.setBrowserActivity(this);
        BrowserController controller = BrowserController.getInstance();
        controller.setBrowserActivity(this);
        // Shows the grid data that came before this screen did.
        controller.refreshBrowser();

        torProxyController = new TorProxyController();
        torProxyController.showProxyDialog(this, tab.getWebView());
        openIntentUrl(getIntent());
    }

    /**
     * A link handed to the browser (ACTION_VIEW, as IntentUtils.openUrl sends it) opens in the
     * tab, which takes the place of the grid.
     */
    private void openIntentUrl(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            openUrl(intent.getDataString());
            showTab(true);
        }
    }

    /**
     * A single-task screen gets the links handed to it while it lives here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openIntentUrl(intent);
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    public TabsManager getTabsManager() {
        return presenter.getTabs();
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * New quick-access data for the home grid.
     */
    public void onGridDataUpdated(GridDataStore items) {
        homeView.onItemSelected(items);
    }

    /**
     * Loads the url in the current tab.
     */
    public void openUrl(String url) {
        if (torProxyController.checkProxyReady(this)) {
            getTabsManager().getCurrentTab().getWebView().loadUrl(url);
        }
    }

    /**
     * A site to add to the home grid (the extras url, title, favicon, edit_pos).
     */
    public void handleNewIntent(Intent intent) {
        homeView.handleIntent(intent);
    }

    /**
     * The grid entered or left its edit mode; the screen has nothing that depends on it.
     */
    public static void onGridEditChanged() {
    }

    /**
     * A tile was opened: the current tab takes the place of the grid.
     */
    public static void onGridItemOpened() {
        if (instance != null) {
            instance.showTab(true);
        }
    }

    private void showTab(boolean show) {
        tabFrame.setVisibility(show ? View.VISIBLE : View.GONE);
        homeView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Back leaves the grid's edit mode, then goes back in the tab, then back to the grid.
     */
    @Override
    public void onBackPressed() {
        if (homeView.isEditing()) {
            homeView.refresh();
        } else if (tabFrame.getVisibility() == View.VISIBLE) {
            WebView webView = getTabsManager().getCurrentTab().getWebView();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                showTab(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The menu key opens the browser menu.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (menuDialog == null) {
                menuDialog = new BrowserMenuDialog(this);
                menuDialog.setMenuItems(this);
            }
            menuDialog.show();
            if (offersDownload()) {
                menuDialog.release();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The menu's close button.
     */
    @Override
    public void onViewSelected(View view) {
        menuDialog.dismiss();
    }

    /**
     * 9 is the menu's download item: it downloads what the page showed, the way a page's own
     * download goes, with the page as its referer; else it opens the downloads screen.
     */
    @Override
    public void onPositionSelected(int position) {
        if (position == 9) {
            menuDialog.dismiss();
            if (offersDownload()) {
                new DownloadHandler().onDownloadStart(this, tab.getDownloadInfo().getUrl(),
                        tab.getWebView().getSettings().getUserAgentString(), tab.getCurrentUrl());
            } else {
                startActivity(new Intent().setClassName(this, "acr.browser.xbrowser.download.DownloadActivity"));
            }
        }
    }

    /**
     * The tab holds a download that the page showed (a video): not hidden, with a url.
     */
    private boolean offersDownload() {
        DownloadInfo info = tab.getDownloadInfo();
        return !info.isHidden() && !TextUtils.isEmpty(info.getUrl());
    }

    @Override
    protected void onDestroy() {
        BrowserController controller = BrowserController.getInstance();
        if (controller.getBrowserActivity() == this) {
            controller.setBrowserActivity(null);
        }
        if (instance == this) {
            instance = null;
        }
        if (getTabsManager().getCurrentTab() == tab) {
            getTabsManager().setCurrentTab(null);
        }
        tab.getWebView().destroy();
        super.onDestroy();
    }

    private SearchView searchView;
    private InputToolbar inputToolbar;
    /** Shows the downloaded toast and the video overlay while this screen is in front. */
    private final FinishedDownloadListener downloadListener = new FinishedDownloadListener(this);

    /**
     * The address field and its keyboard bar; a touch on the home grid dismisses them. The video
     * overlay belongs to this screen: it is made here, on the main thread, before a finished video
     * asks for it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        searchView = (SearchView) findViewById(R.id.search_view);
        inputToolbar = new InputToolbar(this);
        inputToolbar.setSearchView(searchView);
        searchView.setOnFocusChangeListener(this);
        searchView.setOnEditorActionListener(this);
        homeView.setHomeListener(this);
        new DownloadOverlay(this);
    }

    /**
     * The keyboard bar shows while the address field has the focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            inputToolbar.show();
        } else {
            inputToolbar.hide();
        }
    }

    /**
     * The address sent from the keyboard opens in the current tab.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String url = UrlUtils.prependHttp(view.getText().toString().trim());
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        openUrl(url);
        showTab(true);
        dismiss();
        return true;
    }

    /**
     * Leaves the address field: the keyboard and its bar go.
     */
    @Override
    public void dismiss() {
        searchView.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        dismiss();
        super.onPause();
    }

    /**
     * Permission answers go to the actions waiting for them (the location prompt, the storage
     * permission a download asks for).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DownloadController.getInstance().addListener(downloadListener);
        torProxyController.startWhenI2pReady(this);
    }

    /**
     * The proxy chosen in settings, or none, applies to the tab again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        torProxyController.toggleProxy(this, tab.getWebView());
    }

    @Override
    protected void onStop() {
        DownloadController.getInstance().removeListener(downloadListener);
        torProxyController.stopProxy();
        super.onStop();
    }
}
