/*
 * Runnable on the repository's worker looper that reads every stored row from RecommendStore and
 * hands the list, which may be null, to the callback.
 */
package acr.browser.xbrowser.view;

import java.util.List;

final class LoadRecommendTask implements Runnable {
    final RecommendCallback callback;
    final RecommendRepository repository;


    LoadRecommendTask(RecommendRepository repo, RecommendCallback cb) {
        this.repository = repo;
        this.callback = cb;
    }

    @Override
    public final void run() {
        List items = this.repository.store.loadAll();
        // A null callback means the rows are read and discarded.
        if (this.callback != null) {
            this.callback.onLoaded(items);
        }
    }
}
