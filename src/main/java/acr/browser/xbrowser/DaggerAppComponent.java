/*
 * Builds the whole object graph once, in the constructor, and then keeps it; each later inject
 * call only reads providers that already exist. Every injected screen, tab and download part
 * shares the same AppPreferences, BrowserPresenter, ToolbarView, HistoryManager and
 * I2PAndroidHelper. The DownloadComponent provider is the one exception: it makes a new object on
 * every call. AppPreferences and I2PAndroidHelper are built by their DoubleCheck on the first get;
 * the other single objects exist as soon as the constructor runs.
 */
package acr.browser.xbrowser;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.database.history.HistoryManager;
import acr.browser.xbrowser.download.DownloadComponent;
import acr.browser.xbrowser.download.DownloadComponentMembersInjector;
import acr.browser.xbrowser.download.DownloadOverlay;
import acr.browser.xbrowser.download.DownloadOverlayInjector;
import acr.browser.xbrowser.download.DownloadStarter;
import acr.browser.xbrowser.download.DownloadStarterInjector;
import acr.browser.xbrowser.network.NetworkObservable;
import acr.browser.xbrowser.preference.AppPreferences;
import acr.browser.xbrowser.presenter.BrowserPresenter;
import acr.browser.xbrowser.ui.ToolbarView;
import acr.browser.xbrowser.view.BrowserChromeClient;
import acr.browser.xbrowser.view.BrowserMembersInjector;
import acr.browser.xbrowser.view.BrowserViewManager;
import acr.browser.xbrowser.view.ContentTab;
import acr.browser.xbrowser.view.MemberInjector;
import acr.browser.xbrowser.view.PresenterInjector;
import acr.browser.xbrowser.view.QuickSitePresenterInjector;
import acr.browser.xbrowser.view.QuickSitePresenter;
import acr.browser.xbrowser.view.TabController;
import acr.browser.xbrowser.view.ViewMembersInjector;
import acr.browser.xbrowser.report.AppExistTrackReceiver;
import acr.browser.xbrowser.report.AppExistTrackReceiverInjector;
import acr.browser.xbrowser.settings.activity.ThemableSettingsActivity;
import acr.browser.xbrowser.settings.activity.ThemableSettingsActivityInjector;
import acr.browser.xbrowser.util.TorControllerInjector;
import acr.browser.xbrowser.util.TorControllerProvider;
import acr.browser.xbrowser.util.TorProxyController;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

/**
 * The app component written out the way dagger generates it: a provider per injected type
 * (AppPreferences, BrowserPresenter and ToolbarView are one instance each for the app). A class
 * gets injection through an inject method in AppComponent. Where the tree holds its
 * MembersInjector, this class keeps one, made in the constructor with the injector's
 * create(providers), e.g.
 * {@code appExistTrackReceiverMembersInjector = AppExistTrackReceiverInjector.create(appPreferencesProvider);}
 * and the inject method calls its injectMembers; else the inject method sets the fields itself.
 */
final class DaggerAppComponent implements AppComponent {
    /**
     * Returns the Application passed to create; AppPreferences, the I2P helper and
     * NetworkObservable are built on it.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<BrowserPresenter> browserPresenterProvider;
    private final Provider<ToolbarView> toolbarViewProvider;
    private final MembersInjector browserViewManagerMembersInjector;
    private final MembersInjector<QuickSitePresenter> quickSitePresenterMembersInjector;
    private final MembersInjector contentTabMembersInjector;
    private final MembersInjector tabControllerMembersInjector;
    private final MembersInjector browserChromeClientMembersInjector;
    private final Provider<I2PAndroidHelper> i2PAndroidHelperProvider;
    private final MembersInjector torProxyControllerMembersInjector;
    private final Provider torProxyControllerProvider;
    private final MembersInjector appExistTrackReceiverMembersInjector;
    private final MembersInjector themableSettingsActivityMembersInjector;
    private final Provider<HistoryManager> historyManagerProvider;
    private final MembersInjector<DownloadComponent> downloadComponentMembersInjector;
    private final MembersInjector downloadStarterMembersInjector;
    private final MembersInjector downloadOverlayMembersInjector;

    /**
     * Each provider is assigned before any injector that takes it, because Java rejects reading a
     * blank final field before it is assigned. Any reordering must keep this, e.g.
     * toolbarViewProvider before contentTabMembersInjector.
     */
    private DaggerAppComponent(Application application) {
        applicationProvider = InstanceFactory.create(application);
        // DoubleCheck memoizes the factory: the first get builds one AppPreferences, and later
        // gets, from any thread, return that same object.
        appPreferencesProvider = DoubleCheck.provider(new AppPreferencesFactory(applicationProvider));
        // One helper for the app: its bound state is shared like TorProxyController's static flags.
        i2PAndroidHelperProvider = DoubleCheck.provider(
                (Provider<I2PAndroidHelper>) () -> new I2PAndroidHelper(applicationProvider.get()));
        torProxyControllerMembersInjector =
                TorControllerInjector.create(appPreferencesProvider, i2PAndroidHelperProvider);
        // Built on the injector above, so it must follow it; the ContentTab and TabController
        // injectors receive this provider.
        torProxyControllerProvider = TorControllerProvider.create(torProxyControllerMembersInjector);
        appExistTrackReceiverMembersInjector = AppExistTrackReceiverInjector.create(appPreferencesProvider);
        themableSettingsActivityMembersInjector =
                ThemableSettingsActivityInjector.create(appPreferencesProvider);
        downloadOverlayMembersInjector = DownloadOverlayInjector.create(appPreferencesProvider);
        // Made during attachBaseContext and returned on every get, so every BrowserActivity shares
        // one presenter and, through presenter.getTabs(), one TabsManager. This is why onDestroy
        // clears the current tab only when it is the activity's own.
        browserPresenterProvider = InstanceFactory.create(new BrowserPresenter());
        // One ToolbarView for the app, handed only to the ContentTab injector.
        toolbarViewProvider = InstanceFactory.create(new ToolbarView());
        browserViewManagerMembersInjector = MemberInjector.create(appPreferencesProvider);
        quickSitePresenterMembersInjector = QuickSitePresenterInjector.create(appPreferencesProvider);
        contentTabMembersInjector = BrowserMembersInjector.create(appPreferencesProvider, toolbarViewProvider,
                torProxyControllerProvider);
        tabControllerMembersInjector = ViewMembersInjector.create(torProxyControllerProvider, appPreferencesProvider);
        // BrowserChromeClient receives only the presenter, the same object BrowserActivity holds.
        browserChromeClientMembersInjector = PresenterInjector.create(browserPresenterProvider);
        // Both download injectors get this provider, so they see the same HistoryManager.
        historyManagerProvider = InstanceFactory.create(new HistoryManager());
        downloadComponentMembersInjector = DownloadComponentMembersInjector.create(historyManagerProvider);
        // The cast gives the DownloadComponent::new method reference its Provider target type.
        // Each get therefore makes a new DownloadComponent, unlike every other provider here.
        downloadStarterMembersInjector = DownloadStarterInjector.create(appPreferencesProvider,
                (Provider<DownloadComponent>) DownloadComponent::new, historyManagerProvider);
    }

    /**
     * Each call builds a separate graph with its own single objects; BrowserApp calls it from
     * attachBaseContext and keeps the result in a static field.
     */
    static AppComponent create(Application application) {
        return new DaggerAppComponent(application);
    }

    /**
     * Sets both fields directly, with no MembersInjector.
     */
    @Override
    public void inject(BrowserActivity activity) {
        activity.preferences = appPreferencesProvider.get();
        activity.presenter = browserPresenterProvider.get();
    }

    @Override
    public void inject(BrowserViewManager manager) {
        browserViewManagerMembersInjector.injectMembers(manager);
    }

    @Override
    public void inject(QuickSitePresenter presenter) {
        quickSitePresenterMembersInjector.injectMembers(presenter);
    }

    @Override
    public void inject(ContentTab tab) {
        contentTabMembersInjector.injectMembers(tab);
    }

    @Override
    public void inject(TabController controller) {
        tabControllerMembersInjector.injectMembers(controller);
    }

    @Override
    public void inject(BrowserChromeClient client) {
        browserChromeClientMembersInjector.injectMembers(client);
    }

    /**
     * Sets only the application, which is the object passed to create.
     */
    @Override
    public void inject(NetworkObservable observable) {
        observable.application = applicationProvider.get();
    }

    @Override
    public void inject(DownloadStarter starter) {
        downloadStarterMembersInjector.injectMembers(starter);
    }

    @Override
    public void inject(DownloadComponent component) {
        downloadComponentMembersInjector.injectMembers(component);
    }

    @Override
    public void inject(TorProxyController controller) {
        torProxyControllerMembersInjector.injectMembers(controller);
    }

    @Override
    public void inject(AppExistTrackReceiver receiver) {
        appExistTrackReceiverMembersInjector.injectMembers(receiver);
    }

    @Override
    public void inject(ThemableSettingsActivity activity) {
        themableSettingsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DownloadOverlay overlay) {
        downloadOverlayMembersInjector.injectMembers(overlay);
    }

    /**
     * Code outside injection, such as DownloadAdapter reading the download folder, gets the same
     * settings object as the injected classes.
     */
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

        /**
         * Builds a new AppPreferences on each call. The app has only one because the constructor
         * wraps this factory in DoubleCheck; dropping that wrapper would give every injection its
         * own store.
         */
        @Override
        public AppPreferences get() {
            return new AppPreferences(applicationProvider.get());
        }
    }
}
