/*
 * Permission-result callback that keeps a reference to a DownloadActivity, while its denied and
 * granted handlers both have empty bodies.
 */
package acr.browser.xbrowser.download;

import com.anthonycr.grant.PermissionsResultAction;

final class ActivityPermissionCallback extends PermissionsResultAction {

    final DownloadActivity activity;

    ActivityPermissionCallback(DownloadActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onDenied(String s) {
    }

    @Override
    public final void onGranted() {
    }
}
