/*
 * Shows and edits the proxy settings: onCreate fills the choice list and the host and port fields
 * from AppPreferences and listens to each, and onPreferenceChange saves each edit to
 * AppPreferences and redraws its field through the matching show overload.
 */
package acr.browser.xbrowser.settings.fragment;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.settings.activity.ThemableSettingsActivity;
import acr.browser.xbrowser.util.TorProxyController;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * The proxy screen: the proxy choice, and the host and port of the manual one. A choice whose app
 * is not installed falls back to none (TorProxyController.ensureRequirement). The browser applies
 * the saved choice.
 */
public class ProxySettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceChangeListener {
    private AppPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_proxy);
        // The hosting activity must be a ThemableSettingsActivity; the cast fails otherwise.
        preferences = ((ThemableSettingsActivity) getActivity()).preferences;
        show((ListPreference) findPreference("proxyChoice"), preferences.getProxyChoice());
        show(findPreference("useProxyHost"), preferences.getProxyHost());
        show(findPreference("useProxyPort"), String.valueOf(preferences.getProxyPort()));
    }

    /**
     * mode is used as an index into the list's entries, so it must lie within them; the summary
     * then shows that entry's label.
     */
    private void show(ListPreference choice, int mode) {
        choice.setValueIndex(mode);
        choice.setSummary(choice.getEntry());
        choice.setOnPreferenceChangeListener(this);
    }

    private void show(Preference preference, String text) {
        ((EditTextPreference) preference).setText(text);
        preference.setSummary(text);
        preference.setOnPreferenceChangeListener(this);
    }

    /**
     * Saves the new value in AppPreferences and shows it; a port that is not a number is refused.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        switch (preference.getKey()) {
            case "proxyChoice":
                ListPreference choice = (ListPreference) preference;
                // The index of the tapped value is checked by ensureRequirement, and the mode it
                // returns, not the tapped one, is saved and shown.
                int mode = TorProxyController.ensureRequirement(
                        choice.findIndexOfValue((String) value), getActivity());
                preferences.setProxyChoice(mode);
                show(choice, mode);
                break;
            case "useProxyHost":
                preferences.setProxyHost((String) value);
                show(preference, (String) value);
                break;
            // Any other key is taken as the port: "8080" is saved as 8080, while "80a" throws and
            // the field keeps its old text.
            default:
                try {
                    preferences.setProxyPort(Integer.parseInt((String) value));
                } catch (NumberFormatException e) {
                    return false;
                }
                show(preference, (String) value);
                break;
        }
        // Every branch returns false so the framework does not store the value itself;
        // AppPreferences holds it and show has already put it on screen.
        return false;
    }
}
