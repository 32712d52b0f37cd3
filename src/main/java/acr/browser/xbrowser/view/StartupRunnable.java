/*
 * Second stage of startup: runs the deferred load and upgrade, then loads and refreshes the update
 * checker's items.
 */
package acr.browser.xbrowser.view;

final class StartupRunnable implements Runnable {
    final BrowserViewManager owner;

    StartupRunnable(BrowserViewManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadDeferred();
        owner.upgradeDeferred();
        owner.updateChecker.loadItemValues();
        owner.updateChecker.refreshItems();
    }
}
