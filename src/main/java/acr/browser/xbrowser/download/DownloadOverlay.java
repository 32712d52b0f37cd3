/*
 * Full-screen overlay added to a BrowserActivity's content and shown or hidden by switching its
 * visibility. The constructor inflates the layout, adds it hidden and wires three clickable
 * children. One child only hides the overlay; the other two hide it and call
 * AboutSettingsFragment.showAbout. The static instance points at the most recently built overlay.
 * getInstance builds a new one only when none exists, so later calls get the existing view even
 * when they pass a different activity.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.preference.AppPreferences;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class DownloadOverlay {

    private static DownloadOverlay instance;
    public AppPreferences userPreferences;
    View overlayView;

    public DownloadOverlay(BrowserActivity browseractivity) {
        // userPreferences is filled by the app component's injection before the view is built.
        BrowserApp.getAppComponent().inject(this);
        if (overlayView == null) {
            overlayView = LayoutInflater.from( browseractivity).inflate(R.layout.c9, null);
            // -1 is MATCH_PARENT in both directions, so the overlay covers the whole content area
            // it is added to.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -1);
            browseractivity.addContentView(overlayView, layoutparams);
            // 8 is View.GONE. The 0 used in isShowing is View.VISIBLE.
            overlayView.setVisibility(8);
            TextView textview = (TextView) overlayView.findViewById(R.id.lj);
            textview.setOnClickListener(new OverlayHideClickListener(this));
            TextView textview1 = (TextView) overlayView.findViewById(R.id.lk);
            textview1.setOnClickListener(new OverlayHelpClickListener(this, browseractivity));
            LinearLayout linearlayout = (LinearLayout) overlayView.findViewById(R.id.lh);
            linearlayout.setOnClickListener(new OverlayAboutClickListener(this, browseractivity));
        }
        // Assigned here as well as in getInstance, so building an overlay directly replaces the
        // shared instance.
        instance = this;
    }

    public static DownloadOverlay getInstance(BrowserActivity browseractivity) {
        if (instance == null)
            instance = new DownloadOverlay(browseractivity);
        return instance;
    }

    public final boolean isShowing() {
        boolean flag = true;
        // Only VISIBLE counts as showing; INVISIBLE and GONE both give false.
        if (overlayView.getVisibility() != 0)
            flag = false;
        return flag;
    }

    public final void hide() {
        overlayView.setVisibility(8);
    }

    public final void show() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }
}
