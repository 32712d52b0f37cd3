/*
 * Performs the one-time startup on the worker looper. It adds both repositories' stores to the
 * shared schema and opens data.db. It then wires the data sources and a ViewCallback into their
 * managers and runs the immediate load and upgrade. The deferred load, upgrade and item refresh
 * run at once when preferences ask for it, and otherwise in a StartupRunnable five seconds later.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.ThreadHelper;

import android.content.Context;

final class InitRunnable implements Runnable {
    final Context context;
    final BrowserViewManager owner;

    InitRunnable(BrowserViewManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        // The schema already holds the VersionDatabase added when UpdateVersionManager was
        // constructed.
        DatabaseSchema db = DatabaseSchema.getInstance();
        db.add(owner.quickSiteRepository.getStorage());
        db.add(owner.recommendRepository.getStore());
        DatabaseManager.get(context).open("data.db", db);

        // The stores are registered with the data source manager only after the database is open.
        owner.dataSourceManager = DataSourceManager.getInstance();
        owner.dataSourceManager.register(owner.quickSiteRepository.getPresenter());
        owner.dataSourceManager.register(owner.recommendRepository.getSource());

        owner.updateChecker = ItemManager.getInstance();
        owner.updateChecker.addItem(new ViewCallback(owner));
        // Immediate steps always finish before either deferred path below starts.
        owner.loadImmediate();
        owner.upgradeImmediate();

        if (owner.preferences.shouldLoadImmediately()) {
            owner.dataSourceManager.loadDeferred();
            owner.upgradeDeferred();
            owner.updateChecker.loadItemValues();
            owner.updateChecker.refreshItems();
        } else {
            // StartupRunnable repeats the four deferred calls of the branch above after 5000 ms.
            ThreadHelper.postDelayed(2, new StartupRunnable(owner), 5000L);
        }
    }
}
