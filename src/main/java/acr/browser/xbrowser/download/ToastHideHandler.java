/*
 * Hides the owning DownloadToast when its delayed message arrives and tells the activity, but only
 * while the toast is still visible.
 */
package acr.browser.xbrowser.download;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ToastHideHandler extends Handler{
    final DownloadToast owner;

    ToastHideHandler(DownloadToast paramDownloadToast)
    {
        this.owner = paramDownloadToast;
    }

    @Override
    public final void handleMessage(Message message){
        super.handleMessage(message);

        // A toast already hidden by a tap is skipped, so the activity is not notified twice.
        if (owner.rootView.getVisibility() == View.VISIBLE) {
            owner.show(false);
            owner.notifyVisibility(false);
        }
    }
}
