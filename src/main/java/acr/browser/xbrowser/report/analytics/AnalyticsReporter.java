/*
 * Builds and logs a Firebase Analytics event through one shared instance. Callers chain setItemId,
 * setItemName and setEventName, then call report, which sends the stored fields as an event
 * bundle.
 */
package acr.browser.xbrowser.report.analytics;

import acr.browser.xbrowser.BrowserApp;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsReporter {
    /**
     * Created lazily by getInstance together with analytics. Its fields survive between reports,
     * so a value not set for one report keeps the one from the previous call.
     */
    private static AnalyticsReporter instance;
    private static FirebaseAnalytics analytics;
    private String itemId;
    private String itemName;
    private String eventName;
    private String contentType;

    public static AnalyticsReporter getInstance(){
        if (instance == null){
            instance=new AnalyticsReporter();
            // BrowserApp.appContext must already be set when getInstance is first called, because
            // Firebase needs a Context here.
            analytics=FirebaseAnalytics.getInstance(BrowserApp.appContext);
        }
        return instance;
    }

    public AnalyticsReporter setItemId(String id){
        this.itemId=id;
        return this;
    }

    public AnalyticsReporter setItemName(String name){
        this.itemName=name;
        return this;
    }

    public void report(){
        // If getInstance has never run, analytics is null and report does nothing.
        if (analytics!=null){
            Bundle bundle=new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,itemId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,itemName);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,contentType);
            // eventName is the Firebase event name, and the bundle supplies its item id, name and
            // content type parameters.
            analytics.logEvent(eventName,bundle);
            StringBuilder builder=new StringBuilder();
            builder.append("report ");
            builder.append(itemName);
        }
    }

    public AnalyticsReporter setEventName(String eventName){
        this.eventName=eventName;
        return this;
    }
}
