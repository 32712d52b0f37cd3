package acr.browser.xbrowser.view;

import android.webkit.GeolocationPermissions;

import acr.browser.xbrowser.dialog.DialogUtils;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public final class GeolocationPrompt extends com.anthonycr.b.c_2 {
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
    public final void a(String permission) {
    }

    @Override
    public final void a() {
        android.support.v7.app.o builder = new android.support.v7.app.o(BrowserChromeClient.getActivity(owner));

        String message = BrowserChromeClient.getActivity(owner).getString(R.string.de);
        // Origins longer than 50 characters are cut to the first 50 plus "...", so a 60-character
        // origin shows as 53 characters.
        String resource = origin.length() > 50
                ? new StringBuilder().append(origin.subSequence(0, 50))
                        .append("...").toString() : origin;
        resource = resource + BrowserChromeClient.getActivity(owner).getString(R.string.j3);

        builder.a(message);
        builder.b(resource).b();
        // Both buttons pass remember as true.
        builder.a(BrowserChromeClient.getActivity(owner).getString(R.string.gn), new AllowClickListener(this));
        builder.b(BrowserChromeClient.getActivity(owner).getString(R.string.gr), new DenyClickListener(this));
        final android.support.v7.app.n dialog = builder.c();
        dialog.show();
        // Applied after show, to the dialog that is already displayed.
        DialogUtils.showDialog(BrowserChromeClient.getActivity(owner), dialog);
    }
}
