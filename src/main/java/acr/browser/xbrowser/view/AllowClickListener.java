/*
 * Dialog button handler that grants geolocation to its GeolocationPrompt's origin and asks the
 * callback to remember that choice.
 */
package acr.browser.xbrowser.view;

import android.content.DialogInterface;

final class AllowClickListener implements DialogInterface.OnClickListener {
	final GeolocationPrompt prompt;
	final boolean remember;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        prompt.callback.invoke(prompt.origin, true, remember);
    }

	AllowClickListener(GeolocationPrompt prompt) {
		this.prompt = prompt;
		this.remember = true;
	}
}
