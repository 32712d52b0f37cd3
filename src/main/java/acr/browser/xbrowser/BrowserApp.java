package acr.browser.xbrowser;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the process-wide context and starts the browser's background parts.
 */
public class BrowserApp extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
