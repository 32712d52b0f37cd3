/*
 * Click handler for another overlay child that does exactly what OverlayAboutClickListener does:
 * it sets the overlay view to GONE, then calls AboutSettingsFragment.showAbout.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.settings.fragment.AboutSettingsFragment;

import android.view.View;

final class OverlayHelpClickListener implements android.view.View.OnClickListener {

    final DownloadOverlay overlay;
    final BrowserActivity activity;

    OverlayHelpClickListener(DownloadOverlay downloadoverlay1, BrowserActivity browseractivity) {
        overlay = downloadoverlay1;
        activity = browseractivity;
    }

    public final void onClick(View v) {
        overlay.overlayView.setVisibility(8);
        AboutSettingsFragment.showAbout(activity);
    }
}
