/*
 * Passes loaded recommended items for a RecommendListView to BackgroundExecutor as an
 * UpdateAdapterTask.
 */
package acr.browser.xbrowser.view;

import java.util.List;

import acr.browser.xbrowser.util.BackgroundExecutor;

final class ListUpdateCallback implements RecommendCallback {
    final RecommendListView view;

    ListUpdateCallback(RecommendListView view) {
        this.view = view;
    }

    @Override
    public final void onLoaded(List list) {
        // A null list is dropped and nothing is posted.
        if (list != null) {
            BackgroundExecutor.post(new UpdateAdapterTask(this, list));
        }
    }
}
