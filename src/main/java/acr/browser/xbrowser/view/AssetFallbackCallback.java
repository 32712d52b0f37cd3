/*
 * Wraps a RecommendCallback so that an empty list loaded from the store is replaced by items
 * parsed from the bundled asset. Those items are also queued for saving before the wrapped
 * callback receives them.
 */
package acr.browser.xbrowser.view;

import java.util.List;

import acr.browser.xbrowser.util.ResultHolder;

final class AssetFallbackCallback implements RecommendCallback {
    final AssetRecommendSource source;
    final RecommendCallback callback;

    AssetFallbackCallback(AssetRecommendSource source, RecommendCallback cb) {
        this.source = source;
        this.callback = cb;
    }

    @Override
    public final void onLoaded(List list) {
        // A null list skips the fallback and is passed on as null; only a non-null empty list
        // makes it read the asset.
        if (list != null && list.isEmpty()) {
            ResultHolder holder = AssetRecommendSource.loadFromAssets();
            // Without a readable asset the empty list is passed on.
            if (holder != null) {
                AssetRecommendSource.repository.requestSave(holder.items);
                list = holder.items;
            }
        }
        if (this.callback != null) {
            this.callback.onLoaded(list);
        }
    }
}
