package acr.browser.xbrowser;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.preference.AppPreferences;

/**
 * The app's injector: each inject method fills the fields of one kind of object. DaggerAppComponent
 * implements it; BrowserApp.getAppComponent() returns the app's instance.
 */
public interface AppComponent {

    void inject(BrowserActivity activity);

    AppPreferences getPreferences();
}
