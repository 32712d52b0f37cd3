/*
 * Runs after the app's permission request. Once the permission is granted, it asks the user in a
 * dialog whether the requesting origin may use geolocation, and AllowClickListener or
 * DenyClickListener passes the answer to the WebView callback. When the permission is denied,
 * onDenied does nothing, so the callback is never invoked for that request.
 */
package acr.browser.xbrowser.view;

import android.support.v7.app.AlertDialog;
import android.webkit.GeolocationPermissions;

import acr.browser.xbrowser.dialog.DialogUtils;
import com.anthonycr.grant.PermissionsResultAction;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class GeolocationPrompt extends PermissionsResultAction {
	final String origin;
	final GeolocationPermissions.Callback callback;
	final BrowserChromeClient owner;
	
    GeolocationPrompt(BrowserChromeClient owner, final String origin,
            final GeolocationPermissions.Callback callback) {
    	this.owner = owner;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public final void onDenied(String permission) {
    }

    @Override
    public final void onGranted() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BrowserChromeClient.getActivity(owner));

        String title = BrowserChromeClient.getActivity(owner).getString(R.string.de);
        // Origins longer than 50 characters are cut to their first 50 plus "...", so a
        // 60-character origin is shown as 53 characters before the appended text.
        String message = origin.length() > 50
                ? new StringBuilder().append(origin.subSequence(0, 50))
                        .append("...").toString() : origin;
        message = message + BrowserChromeClient.getActivity(owner).getString(R.string.j3);

        builder.setTitle(title);
        builder.setMessage(message).setCancelable(true);
        builder.setPositiveButton(BrowserChromeClient.getActivity(owner).getString(R.string.gn), new AllowClickListener(this));
        builder.setNegativeButton(BrowserChromeClient.getActivity(owner).getString(R.string.gr), new DenyClickListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
        DialogUtils.showDialog(BrowserChromeClient.getActivity(owner), dialog);
    }
}
