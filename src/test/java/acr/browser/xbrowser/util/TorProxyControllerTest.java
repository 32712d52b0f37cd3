package acr.browser.xbrowser.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.settings.activity.SettingsActivity;
import acr.browser.xbrowser.settings.fragment.ProxySettingsFragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Drives the proxy controller in two ways. Through its chooser dialog, a choice is applied by
 * writing the JVM's http.proxyHost and http.proxyPort system properties. Through the proxy
 * settings screen, picking an option whose app is not installed is refused. Packages are installed
 * into Robolectric's shadow package manager to decide which options are available, and the second
 * test installs none.
 */
@RunWith(RobolectricTestRunner.class)
public class TorProxyControllerTest {

    @Test
    public void manualChoiceInTheChooserAppliesItsHostAndPortAndNoneResetsIt() {
        // Both packages are installed, so the chooser options that depend on them are available.
        install("org.torproject.android");
        install("net.i2p.android");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        WebView webView = new WebView(activity);
        TorProxyController controller = new TorProxyController();
        // Host and port are stored beforehand; the manual choice applies these stored values.
        controller.settings.setProxyHost("localhost");
        controller.settings.setProxyPort(3128);

        controller.showProxyDialog(activity, webView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 is the manual entry, which takes the host and port stored above.
        dialog.getListView().performItemClick(null, 3, 3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(3, controller.settings.getProxyChoice());
        assertEquals("localhost", System.getProperty("http.proxyHost"));
        // System properties hold strings, so port 3128 is read back as "3128".
        assertEquals("3128", System.getProperty("http.proxyPort"));

        controller.settings.setProxyChoice(0);
        controller.toggleProxy(activity, webView);
        // Choice 0 is none: toggling with it clears the host to an empty string.
        assertEquals("", System.getProperty("http.proxyHost"));
    }

    @Test
    public void choosingOrbotInSettingsWithoutOrbotShowsItsInstallPrompt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, ProxySettingsFragment.class.getName());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ProxySettingsFragment fragment =
                (ProxySettingsFragment) activity.getFragmentManager().getFragments().get(0);
        ListPreference choice = (ListPreference) fragment.findPreference("proxyChoice");

        // Calls the fragment's listener directly with the second entry, as if the user had picked
        // it.
        choice.getOnPreferenceChangeListener().onPreferenceChange(choice, choice.getEntries()[1]);

        // The toast is the install prompt for the missing app.
        assertEquals(activity.getString(R.string.id), ShadowToast.getTextOfLatestToast());
        // The refused choice is not stored, so the saved choice stays 0.
        assertEquals(0, new AppPreferences(activity).getProxyChoice());
        // The summary falls back to the first entry.
        assertEquals(choice.getEntries()[0], choice.getSummary());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A bare PackageInfo holding only the name is enough for the package to count as installed
        // under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
