/*
 * Gesture callbacks for a HomeView: an outside tap or the end of a touch dismisses its
 * homeListener when one is set, and a pull-down resets scroll state and then may show the grid;
 * every handler returns false.
 */
package acr.browser.xbrowser.view;

final class HomeViewGestureListener implements GestureCallback {
    final HomeView homeView;

    private HomeViewGestureListener(HomeView homeView) {
        this.homeView = homeView;
    }

    HomeViewGestureListener(HomeView homeView, byte unused) {
        this(homeView);
    }

    @Override
    public final boolean onTapOutside() {
        if (this.homeView.homeListener != null) {
            this.homeView.homeListener.dismiss();
        }
        return false;
    }

    @Override
    public final boolean onPullDown(float amount) {
        HomeView.resetScrollState(this.homeView);
        // The grid shows only when the scroll view is at the top, the pull amount is positive and
        // a touch is still down.
        if (this.homeView.scrollView != null && this.homeView.scrollView.getScrollY() == 0 && amount > 0.0f && this.homeView.touchDown) {
            HomeView.showGridOnPullDown(this.homeView);
        }
        return false;
    }

    @Override
    public final boolean onTouchEnd() {
        if (this.homeView.homeListener != null) {
            this.homeView.homeListener.dismiss();
        }
        return false;
    }
}
