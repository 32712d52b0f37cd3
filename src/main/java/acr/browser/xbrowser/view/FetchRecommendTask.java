/*
 * Runnable queued on the repository's worker looper that calls the asset source's fetch with the
 * stored callback.
 */
package acr.browser.xbrowser.view;

final class FetchRecommendTask implements Runnable {
    final RecommendCallback callback;
    final RecommendRepository repository;

    FetchRecommendTask(RecommendRepository repo, RecommendCallback cb) {
        this.repository = repo;
        this.callback = cb;
    }

    @Override
    public final void run() {
        this.repository.source.fetch(this.callback);
    }
}
