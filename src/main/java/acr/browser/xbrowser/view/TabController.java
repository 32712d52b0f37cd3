package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.dialog.DialogUtils;
import acr.browser.xbrowser.download.DownloadInfo;
import acr.browser.xbrowser.download_refactor.handler.DownloadHandler;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.presenter.BrowserPresenter;
import acr.browser.xbrowser.util.TorProxyController;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The web client of a tab's WebView, and its download listener. The app component fills the
 * injected fields.
 */
public final class TabController extends WebViewClient implements DownloadListener {
    TorProxyController torProxyController;
    AppPreferences appPreferences;
    private final BrowserPresenter presenter;
    /** The scale the text was last reflowed to, and whether a reflow is running. */
    private float scale;
    private boolean scaling;

    TabController(BrowserPresenter presenter) {
        BrowserApp.getAppComponent().inject(this);
        this.presenter = presenter;
    }

    static BrowserPresenter getPresenter(TabController controller) {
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

    static void applyScale(TabController controller, float scale) {
        controller.scale = scale;
    }

    static void prepareScale(TabController controller) {
        controller.scaling = true;
    }

    static void finishScale(TabController controller) {
        controller.scaling = false;
    }

    /**
     * A zoom reflows the page's text to the new scale, one reflow at a time.
     */
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (!scaling && newScale != scale) {
            view.post(new JsEvalRunnable(this, newScale, view));
        }
    }

    /**
     * Each resource the page loads is looked for among its videos (VideoTypeRunnable).
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            view.post(new VideoTypeRunnable(this, view, url));
        }
    }

    /**
     * A video the page plays: the current tab offers it as a download.
     */
    void handleVideo(String url, String type) {
        ContentTab tab = presenter.getTabs().getCurrentTab();
        if (tab != null) {
            tab.onDownloadRequested(tab, new DownloadInfo((byte) 2, false, url, type, 0L, "", tab.getCurrentUrl()));
            presenter.setPageState(2);
        }
    }

    /**
     * The site asks for a user name and password: the dialog proceeds with what is typed, or
     * cancels.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Context context = view.getContext();
        EditText user = new EditText(context);
        user.setHint(R.string.http_auth_user);
        EditText password = new EditText(context);
        password.setHint(R.string.http_auth_password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(user);
        fields.addView(password);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.http_auth_title, host))
                .setView(fields)
                .setCancelable(false)
                .setPositiveButton(R.string.ad, new HttpAuthLoginListener(user, password, handler))
                .setNegativeButton(R.string.a3, new HttpAuthCancelListener(handler))
                .create();
        DialogUtils.showDialog(context, dialog);
    }
}
