/*
 * Fills in the loader's site from the fetched info: it keeps an existing title and otherwise uses
 * the fetched name, sets the image URL and the type "site", and writes the site back to the
 * repository under its URL.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.StringUtils2;

final class ShortcutUpdateTask implements Runnable {
    final ShortcutIconLoader loader;
    final GridItem shortcut;

    ShortcutUpdateTask(ShortcutIconLoader loader, GridItem shortcut) {
        this.loader = loader;
        this.shortcut = shortcut;
    }

    @Override
    public final void run() {
        if (StringUtils2.isEmpty(loader.item.title)) {
            loader.item.title = shortcut.name;
        }

        loader.item.imageUrl = shortcut.url;
        loader.item.type = "site";

        QuickSiteRepository repository = BrowserViewManager.getInstance().getQuickSiteRepository();
        repository.updateSite(loader.item.url, loader.item);
    }
}
