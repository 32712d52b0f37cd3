package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.presenter.BrowserPresenter;

import android.Manifest;
import android.app.Activity;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.anthonycr.grant.PermissionsManager;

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

    /**
     * A page asks for the location: once the app holds the location permission, GeolocationPrompt
     * asks the user for this origin.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new GeolocationPrompt(this, origin, callback));
    }
}
