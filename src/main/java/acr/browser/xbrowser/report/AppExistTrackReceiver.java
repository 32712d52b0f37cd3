/*
 * Reports an app-open analytics event when this receiver gets a broadcast, at most once per eight
 * hours. The time of the last report is kept in AppPreferences, so the limit holds across process
 * restarts.
 */
package acr.browser.xbrowser.report;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.report.analytics.AnalyticsReporter;
import acr.browser.xbrowser.util.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppExistTrackReceiver extends BroadcastReceiver {
    /**
     * Filled by the member injection in the constructor; onReceive reads it without a null check,
     * so injection must run first.
     */
    AppPreferences preferences;

    public AppExistTrackReceiver() {
        BrowserApp.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Example: if the last report was stored at 10:00, a broadcast at 17:59 is skipped and one
        // at 18:01 reports. The limit 8 * 3600 * 1000 is 28,800,000 ms, which fits in an int
        // before widening.
        long latest = preferences.getLastAppOpenReportTime();
        long now = System.currentTimeMillis();
        // Report at most once every 8 hours, and only when the check on the context passes
        if (now - latest > 8 * 3600 * 1000 && NetworkUtils.isConnected(context)) {
            AnalyticsReporter.getInstance().setItemId("2001").setItemName("back-open").setEventName("app_open").report();
            // The stored time is taken after the report call.
            preferences.setLastAppOpenReportTime(System.currentTimeMillis());
        }
    }
}
