package acr.browser.xbrowser.download;

import acr.browser.xbrowser.filesmanager.bus.EventBus;
import acr.browser.xbrowser.filesmanager.bus.request.FileRequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Storage was mounted, unmounted or removed: the pages of the downloads screen reload, the
 * downloads list on a type 3 request and the file views on a type 4 one.
 */
final class MediaStateReceiver extends BroadcastReceiver {

    final DownloadsFilesView filesView;

    MediaStateReceiver(DownloadsFilesView filesView) {
        this.filesView = filesView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post(new FileRequest(3));
        EventBus.getInstance().post(new FileRequest(4));
    }
}
