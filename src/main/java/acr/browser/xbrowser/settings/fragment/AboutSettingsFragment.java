/*
 * The screen is built in code: a single Preference titled with the app's name, whose summary is
 * this package's version name read from the PackageManager. showAbout opens SettingsActivity and
 * names this fragment in the extra that PreferenceActivity reads to pick the fragment it shows.
 */
package acr.browser.xbrowser.settings.fragment;

import acr.browser.xbrowser.settings.activity.SettingsActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The about screen: the app's name and version.
 */
public class AboutSettingsFragment extends PreferenceFragment {

    /**
     * Opens the settings screen on this page.
     */
    public static void showAbout(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        // The extra holds the fully qualified class name; renaming or moving this class changes
        // that value.
        intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, AboutSettingsFragment.class.getName());
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built without an XML resource, so this one Preference is all that it
        // shows.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        Preference version = new Preference(getActivity());
        version.setTitle(R.string.app_name);
        // Looking up the app's own package should succeed; if it fails, the summary is simply left
        // empty.
        try {
            version.setSummary(getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        screen.addPreference(version);
        setPreferenceScreen(screen);
    }
}
