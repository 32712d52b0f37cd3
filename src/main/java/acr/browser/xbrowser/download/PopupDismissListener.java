/*
 * Connects popup dismissal to the manager's longPressed field, which other manager code can read;
 * this listener only writes it.
 */
package acr.browser.xbrowser.download;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final DownloadManagerView manager;

    PopupDismissListener(final DownloadManagerView manager) {
        this.manager = manager;
    }

    /**
     * Every popup dismissal resets longPressed to false.
     */
    @Override public final void onDismiss() {
        manager.longPressed = false;
    }
}
