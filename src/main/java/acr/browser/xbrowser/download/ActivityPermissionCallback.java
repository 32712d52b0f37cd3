package acr.browser.xbrowser.download;

import com.anthonycr.b.c_2;

/**
 * Permission callback whose two outcomes both do nothing.
 */
final class ActivityPermissionCallback extends c_2 {

    final DownloadActivity activity;

    ActivityPermissionCallback(DownloadActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void a(String s) {
    }

    @Override
    public final void a() {
    }
}
