/*
 * Central access point for quick-site and recommendation data. The lazily created singleton gets
 * its fields injected, and initialize hands an InitRunnable to the worker looper. That runnable
 * opens the database, fills in dataSourceManager and updateChecker, and starts loading. The four
 * load and upgrade methods only forward to dataSourceManager. onResult passes version results from
 * VersionDatabase on to updateChecker as text for an index.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.BrowserApp;
import acr.browser.xbrowser.preference.AppPreferences;

import android.content.Context;

/**
 * Process-wide holder for the quick-site and recommendation stores and the data source manager. Only
 * getInstance creates it.
 */
public final class BrowserViewManager extends WorkerThreadRunner implements OnResultListener, Marker {
    private static BrowserViewManager instance;
    AppPreferences preferences;
    DataSourceManager dataSourceManager;
    ItemManager updateChecker;
    /**
     * Built as a field initializer, so its VersionDatabase is added to the shared DatabaseSchema
     * as soon as the singleton exists, before InitRunnable opens the database.
     */
    private UpdateVersionManager versionStore = new UpdateVersionManager(this);
    QuickSiteRepository quickSiteRepository = new QuickSiteRepository();
    RecommendRepository recommendRepository = new RecommendRepository();

    /**
     * Synchronized so that concurrent first calls still create exactly one instance.
     */
    public static synchronized BrowserViewManager getInstance() {
        if (instance == null) {
            instance = new BrowserViewManager();
        }

        return instance;
    }

    private BrowserViewManager() {
        // Field injection must set preferences here, because InitRunnable reads it to choose the
        // startup path.
        BrowserApp.getAppComponent().inject(this);
    }

    public void initialize(Context context) {
        // dataSourceManager and updateChecker stay null until InitRunnable has run, so the delegating
        // methods below must not be called before that.
        runOnLooper(new InitRunnable(this, context));
    }

    public UpdateVersionManager getVersionStore() {
        return this.versionStore;
    }

    public QuickSiteRepository getQuickSiteRepository() {
        return this.quickSiteRepository;
    }

    public RecommendRepository getRecommendRepository() {
        return this.recommendRepository;
    }

    public void upgradeImmediate() {
        this.dataSourceManager.upgradeImmediate();
    }

    public void loadImmediate() {
        this.dataSourceManager.loadImmediate();
    }

    public void upgradeDeferred() {
        this.dataSourceManager.upgradeDeferred();
    }

    public void loadDeferred() {
        this.dataSourceManager.loadDeferred();
    }

    @Override
    public void onResult(int index, String value) {
        this.updateChecker.setText(index, value);
    }
}
