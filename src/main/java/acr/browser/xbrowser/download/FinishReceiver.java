/*
 * Broadcast receiver that finishes the DownloadActivity it was built with on any broadcast it
 * gets, without reading the intent.
 */
package acr.browser.xbrowser.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {

	final DownloadActivity activity;

	FinishReceiver(final DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		this.activity.finish();
	}
}
