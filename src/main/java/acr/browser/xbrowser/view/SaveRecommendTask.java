/*
 * Runnable on the repository's worker looper that writes the given list through
 * RecommendStore.saveAll, replacing all stored rows. Its callback field is always null.
 */
package acr.browser.xbrowser.view;

import java.util.List;

final class SaveRecommendTask implements Runnable {
    final List items;
    final RecommendTaskCallback callback;
    final RecommendRepository repository;

    SaveRecommendTask(RecommendRepository repo, List list) {
        this.repository = repo;
        this.items = list;
        callback = null;
    }

    @Override
    public final void run() {
        this.repository.store.saveAll(this.items);
    }
}
