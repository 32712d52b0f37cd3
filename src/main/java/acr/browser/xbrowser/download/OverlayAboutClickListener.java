/*
 * Click handler for one overlay child: it hides the overlay by setting its view to GONE (8), then
 * calls AboutSettingsFragment.showAbout with the stored BrowserActivity.
 */
package acr.browser.xbrowser.download;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.settings.fragment.AboutSettingsFragment;

import android.view.View;

final class OverlayAboutClickListener implements android.view.View.OnClickListener {

    final DownloadOverlay overlay;
    final BrowserActivity activity;

    OverlayAboutClickListener(DownloadOverlay downloadoverlay1, BrowserActivity browseractivity) {
        overlay = downloadoverlay1;
        activity = browseractivity;
    }

    public final void onClick(View v) {
        overlay.overlayView.setVisibility(8);
        AboutSettingsFragment.showAbout(activity);
    }
}
