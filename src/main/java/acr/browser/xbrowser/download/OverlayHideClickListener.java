/*
 * Click handler that hides the owning DownloadOverlay by setting its view to GONE (8), the same
 * effect as DownloadOverlay.hide.
 */
package acr.browser.xbrowser.download;

import android.view.View;

final class OverlayHideClickListener implements android.view.View.OnClickListener {

    final DownloadOverlay overlay;

    OverlayHideClickListener(DownloadOverlay downloadoverlay1) {
        overlay = downloadoverlay1;
    }

    public final void onClick(View v) {
        overlay.overlayView.setVisibility(8);
    }
}
