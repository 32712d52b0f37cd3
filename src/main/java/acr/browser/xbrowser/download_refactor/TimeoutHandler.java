package acr.browser.xbrowser.download_refactor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * When the timeout of scheduleTimeout fires, the tasks that may run now are started.
 */
final class TimeoutHandler extends Handler {
    final DownloadManager manager;

    TimeoutHandler(DownloadManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        manager.addTasks(null);
    }
}
