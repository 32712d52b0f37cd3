/*
 * Relays any broadcast it receives as a new broadcast with the app's own camera-event action.
 */
package acr.browser.xbrowser.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CameraEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The relayed intent carries only the action. Extras and data from the incoming intent are
        // not copied.
        Intent localIntent = new Intent(ACTION_CAMERA_EVENT);
        context.sendBroadcast(localIntent);
    }
    private static final String ACTION_CAMERA_EVENT="acr.browser.xbrowser.action.CAMERA_EVENT";
}
