/*
 * Handler that hides a DownloadPopup on any message, if it is still visible; the message content
 * is ignored. Messages are delivered on the looper of the thread that built it.
 */
package acr.browser.xbrowser.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PopupHideHandler extends Handler {
    final DownloadPopup popup;

    PopupHideHandler(DownloadPopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (popup.getVisibility() == View.VISIBLE) {
            popup.setVisibility(View.GONE);
        }
    }
}
