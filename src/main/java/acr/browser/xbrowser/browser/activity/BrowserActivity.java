package acr.browser.xbrowser.browser.activity;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.view.BrowserMenuDialog;
import acr.browser.xbrowser.view.MenuSelectionListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The launcher screen: the browser with its home grid.
 */
public class BrowserActivity extends Activity implements MenuSelectionListener {

    /** The live browser screen, or null while none is shown. */
    public static BrowserActivity instance;
    public AppPreferences preferences;
    private BrowserMenuDialog menuDialog;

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
     * 9 is the menu's download item: it opens the downloads screen.
     */
    @Override
    public void onPositionSelected(int position) {
        if (position == 9) {
            menuDialog.dismiss();
            startActivity(new Intent().setClassName(this, "acr.browser.xbrowser.download.DownloadActivity"));
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
