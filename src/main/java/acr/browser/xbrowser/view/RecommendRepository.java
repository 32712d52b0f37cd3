/*
 * Owns the recommend store and the asset source, and turns loads, saves and fetches into tasks run
 * on WorkerThreadRunner's looper. requestFetch runs the source's fetch there. That fetch queues a
 * load whose empty result falls back to assets and queues a save.
 */
package acr.browser.xbrowser.view;

import java.util.List;

public final class RecommendRepository extends WorkerThreadRunner {
    RecommendStore store;
    AssetRecommendSource source;

    public RecommendRepository() {
        this.store = new RecommendStore();
        // Passing this stores the repository in the source's static field, which the asset
        // fallback uses for saving.
        this.source = new AssetRecommendSource(this);
    }

    public final void requestLoad(RecommendCallback callback) {
        this.runOnLooper(new LoadRecommendTask(this, callback));
    }

    public final void requestSave(List list) {
        this.runOnLooper(new SaveRecommendTask(this, list));
    }

    public final void requestFetch(RecommendCallback callback) {
        this.runOnLooper(new FetchRecommendTask(this, callback));
    }

    public final RepositorySource getSource() {
        return this.source;
    }

    public final DatabaseCallbacks getStore() {
        return this.store;
    }
}
