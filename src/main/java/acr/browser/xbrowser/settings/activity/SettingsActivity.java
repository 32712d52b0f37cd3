/*
 * Shows the settings headers and hosts their fragments under an AppCompat Toolbar. The header list
 * comes from an XML resource, and in release builds one debug-only header is dropped. The fragment
 * class names of the kept headers go into a static list, and isValidFragment checks against it, so
 * only those fragments may be opened. Results returned with RESULT_OK by child screens are passed
 * back to the caller, and permission results are forwarded to PermissionsManager.
 */
package acr.browser.xbrowser.settings.activity;

import acr.browser.xbrowser.BrowserApp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anthonycr.grant.PermissionsManager;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsActivity extends ThemableSettingsActivity {

    /**
     * Static, so it is shared by all instances. The 7 is only the initial capacity, and the list
     * grows if the resource has more headers.
     */
    private static final List fragmentNames=new ArrayList<String>(7);
    @Override
    public void onBuildHeaders(List<Header> target) {

        loadHeadersFromResource(R.xml.i,target);

        // Cleared on every rebuild so that names from an earlier build, such as the release-only
        // removal, do not linger.
        fragmentNames.clear();

        for (Iterator<Header> it=target.iterator();it.hasNext();){
            Header header=it.next();

            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                // Below Lollipop every header gets the same icon resource.
                header.iconRes=R.drawable.f5;
            }
            // Release builds remove this header; its fragment is never added, so isValidFragment
            // rejects it.
            if (header.titleRes==R.string.hd && BrowserApp.isReleaseBuild()){
                it.remove();
            }else {
                fragmentNames.add(header.fragment);
            }
        }
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // PreferenceActivity calls this for fragment names taken from intents. A name missing from
        // the list, or any name before onBuildHeaders has run, is refused.
        return fragmentNames.contains(fragmentName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the Toolbar's navigation icon, just closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wraps the PreferenceActivity content in our own layout holding a v7 Toolbar.
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // Assumes the first child of the content frame is the LinearLayout panel built by
        // PreferenceActivity. Any other type throws ClassCastException.
        final LinearLayout parentPanel = (LinearLayout) contentView.getChildAt(0);

        final LinearLayout parentContent = (LinearLayout) View.inflate(this, R.layout.cr, null);
        // The panel must be detached from its old parent before it is added to parentContent, or
        // addView throws IllegalStateException.
        contentView.removeAllViews();

        parentContent.addView(parentPanel);
        contentView.addView(parentContent);

        final Toolbar toolbar = (Toolbar) parentContent.findViewById(R.id.ll);
        // AppCompatResources lets vector drawables load on older API levels.
        Drawable navigationIcon= AppCompatResources.getDrawable(toolbar.getContext(),R.drawable.ek);
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setTitleTextAppearance(getApplicationContext(),R.style.hk);
        toolbar.collapseActionView();

        // Routes the Toolbar through the AppCompat delegate from the base class so that it acts as
        // the action bar.
        setSupportActionBar(toolbar);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is passed back, and this screen then closes. Other results leave it open
        // and unchanged.
        if (resultCode==RESULT_OK){
            setResult(resultCode,data);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // PermissionsManager is notified before the framework handling runs.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, results);
        super.onRequestPermissionsResult(requestCode,permissions,results);
    }
}
