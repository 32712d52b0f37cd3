package acr.browser.xbrowser.browser.activity;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.preference.AppPreferences;

import android.app.Activity;
import android.os.Bundle;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The launcher screen: the browser with its home grid.
 */
public class BrowserActivity extends Activity {

    /** The live browser screen, or null while none is shown. */
    public static BrowserActivity instance;
    public AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        instance = this;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
