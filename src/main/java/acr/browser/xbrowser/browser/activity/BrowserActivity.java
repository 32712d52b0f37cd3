package acr.browser.xbrowser.browser.activity;

import android.app.Activity;
import android.os.Bundle;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The launcher screen: the browser with its home grid.
 */
public class BrowserActivity extends Activity {

    /** The live browser screen, or null while none is shown. */
    public static BrowserActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
