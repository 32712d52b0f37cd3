/*
 * Receives recommended items; the loaders in this package may pass a null or empty list.
 */
package acr.browser.xbrowser.view;

import java.util.List;

public interface RecommendCallback {
    public void onLoaded(List list);
}
