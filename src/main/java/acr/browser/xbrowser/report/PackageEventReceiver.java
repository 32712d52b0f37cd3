/*
 * Relays any broadcast it receives as a new broadcast with the app's own package-event action.
 */
package acr.browser.xbrowser.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action is forwarded. The incoming intent's extras and data are dropped.
        Intent localIntent = new Intent(ACTION_PACKAGE_EVENT);
        context.sendBroadcast(localIntent);
    }

    private static final String ACTION_PACKAGE_EVENT="acr.browser.xbrowser.action.PACKAGE_EVENT";
}
