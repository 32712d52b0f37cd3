/*
 * Applies the theme mode saved in AppPreferences before the settings UI is built, and sets the
 * status bar colour. Preferences are injected at the start of onCreate. The theme must be set
 * before super.onCreate creates the views, and the status bar colour is applied after it. onResume
 * applies the colour again and recreates the activity if the saved theme mode has changed since
 * creation.
 */
package acr.browser.xbrowser.settings.activity;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.util.ThemeUtils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The base activity for all of the Settings activities. Applies the selected theme.
 */
public abstract class ThemableSettingsActivity extends AppCompatPreferenceActivity {
    /**
     * The theme mode in force when this instance was created. onResume compares it with the
     * current preference.
     */
    private int themeMode;
    public AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Injection must come first because preferences is read on the next line.
        BrowserApp.getAppComponent().inject(this);
        themeMode = preferences.getThemeMode();

        // Only modes 0, 1 and 2 are handled. Any other value leaves the manifest theme and the
        // window background as they are.
        switch (themeMode) {
            case 0:
                setTheme(R.style.d0);
                getWindow().setBackgroundDrawable( new ColorDrawable(ThemeUtils.getPrimaryThemeColor(this)));
                break;
            case 1:
                setTheme(R.style.d2);
                getWindow().setBackgroundDrawable( new ColorDrawable(ThemeUtils.getSecondaryThemeColor(this)));
                break;
            case 2:
                setTheme(R.style.d1);
                getWindow().setBackgroundDrawable( new ColorDrawable(ThemeUtils.getSecondaryThemeColor(this)));
                break;
        }

        super.onCreate(savedInstanceState);
        applyStatusBarColor();
    }

    /**
     * Sets the color for the status bar to match the theme.
     */
    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Black takes precedence over the theme-derived colour whenever that preference is on.
        if (preferences.isBlackStatusBarEnabled()) {
            getWindow().setStatusBarColor(Color.BLACK);
        } else {
            getWindow().setStatusBarColor(ThemeUtils.getStatusBarColor(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on resume so that a status-bar preference changed in another screen shows
        // up at once.
        applyStatusBarColor();
        // Example: created with mode 0, the user picks mode 2 elsewhere. On return, 2 != 0
        // triggers recreate, and the new onCreate applies style d1.
        if (preferences.getThemeMode() != themeMode) {
            recreate();
        }
    }
}
