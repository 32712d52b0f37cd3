/*
 * Removes itself from the scroll view's tree observer on the first global layout, so it runs only
 * once; Jelly Bean and later use removeOnGlobalLayoutListener, and older releases use
 * removeGlobalOnLayoutListener.
 */
package acr.browser.xbrowser.view;

import android.os.Build;
import android.view.ViewTreeObserver;

final class HomeViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeView homeView;

    HomeViewLayoutListener(HomeView view) {
        this.homeView = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.homeView.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.homeView.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
