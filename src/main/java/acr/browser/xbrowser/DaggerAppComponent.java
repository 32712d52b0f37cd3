package acr.browser.xbrowser;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.preference.AppPreferences;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The app component written out the way dagger generates it: a provider per injected type
 * (AppPreferences is one instance for the app). A class gets injection through an inject method
 * in AppComponent. Where the tree holds its MembersInjector, this class keeps one, made in the
 * constructor with the injector's create(providers), e.g.
 * {@code appExistTrackReceiverMembersInjector = AppExistTrackReceiverInjector.create(appPreferencesProvider);}
 * and the inject method calls its injectMembers; else the inject method sets the fields itself.
 */
final class DaggerAppComponent implements AppComponent {
    private final Provider<Application> applicationProvider;
    private final Provider<AppPreferences> appPreferencesProvider;

    private DaggerAppComponent(Application application) {
        applicationProvider = InstanceFactory.create(application);
        appPreferencesProvider = DoubleCheck.provider(new AppPreferencesFactory(applicationProvider));
    }

    static AppComponent create(Application application) {
        return new DaggerAppComponent(application);
    }

    @Override
    public void inject(BrowserActivity activity) {
        activity.preferences = appPreferencesProvider.get();
    }

    @Override
    public AppPreferences getPreferences() {
        return appPreferencesProvider.get();
    }

    /**
     * Makes the settings store on the application's context.
     */
    private static final class AppPreferencesFactory implements Factory<AppPreferences> {
        private final Provider<Application> applicationProvider;

        AppPreferencesFactory(Provider<Application> applicationProvider) {
            this.applicationProvider = applicationProvider;
        }

        @Override
        public AppPreferences get() {
            return new AppPreferences(applicationProvider.get());
        }
    }
}
