package acr.browser.xbrowser.settings;

import static org.junit.Assert.assertEquals;

import acr.browser.xbrowser.settings.activity.SettingsActivity;
import acr.browser.xbrowser.settings.fragment.AboutSettingsFragment;

import android.content.pm.ApplicationInfo;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

/**
 * Checks the header list of the settings screen. A regular build shows two headers, and a tap on
 * the second opens the about fragment. A build flagged debuggable adds a third header. Header
 * titles are resolved through the application's resources, because a header may carry only a title
 * resource id.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void listsItsHeadersAndOpensTheScreenOfOne() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListAdapter headers = activity.getListView().getAdapter();
        assertEquals(2, headers.getCount());
        assertEquals(activity.getString(R.string.i8), title(headers, 0));
        assertEquals(activity.getString(R.string.settings_about), title(headers, 1));

        // A null view is enough here, since the click is handled by position; position 1 is the
        // about header.
        activity.getListView().performItemClick(null, 1, 1);
        // Lets the fragment transaction commit, so that the fragment manager holds the fragment.
        ShadowLooper.idleMainLooper();
        AboutSettingsFragment fragment =
                (AboutSettingsFragment) activity.getFragmentManager().getFragments().get(0);
        assertEquals("1.0", fragment.getPreferenceScreen().getPreference(0).getSummary());
    }

    @Test
    public void debugBuildsKeepTheDebugHeader() {
        // Set before the activity is built, since the header list is made when the activity is
        // created.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListAdapter headers = activity.getListView().getAdapter();
        // The debug header is appended as the third entry, after the two regular ones.
        assertEquals(3, headers.getCount());
        assertEquals(activity.getString(R.string.hd), title(headers, 2));
    }

    private static CharSequence title(ListAdapter headers, int position) {
        return ((PreferenceActivity.Header) headers.getItem(position))
                .getTitle(RuntimeEnvironment.getApplication().getResources());
    }
}
