/*
 * Dialog button handler that refuses geolocation for its GeolocationPrompt's origin and asks the
 * callback to remember that refusal.
 */
package acr.browser.xbrowser.view;

import android.content.DialogInterface;

final class DenyClickListener implements DialogInterface.OnClickListener {
	final GeolocationPrompt prompt;
	final boolean remember;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		prompt.callback.invoke(prompt.origin, false, remember);
	}

	DenyClickListener(GeolocationPrompt prompt) {
		this.prompt = prompt;
		this.remember = true;
	}
}
