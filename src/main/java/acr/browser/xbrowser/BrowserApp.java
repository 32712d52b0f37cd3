package acr.browser.xbrowser;

import acr.browser.xbrowser.view.BrowserController;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application: keeps the process-wide context and starts the browser's background parts
 * (the stores of the home grid, downloads, notifications, connectivity).
 */
public class BrowserApp extends Application {

    public static Context appContext;
    private static AppComponent appComponent;

    /**
     * The component is made here, before the manifest's receivers are created: Robolectric creates
     * them before onCreate, and their constructors inject.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appComponent = DaggerAppComponent.create(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        BrowserController.setAppContext(appContext);
        BrowserController.getInstance().initHistory();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * True unless the app is built debuggable.
     */
    public static boolean isReleaseBuild() {
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
