/*
 * When the home scroller's fling comes to rest, dismisses the home view's listener if one is set,
 * and returns false to the scroller.
 */
package acr.browser.xbrowser.view;

final class HomeViewScrollFinishListener implements ScrollFinishListener {
    final HomeView homeView;

    private HomeViewScrollFinishListener(HomeView homeView) {
        this.homeView = homeView;
    }

    HomeViewScrollFinishListener(HomeView homeView, byte unused) {
        this(homeView);
    }

    @Override
    public final boolean onScrollFinished() {
        if (this.homeView.homeListener != null) {
            this.homeView.homeListener.dismiss();
        }
        return false;
    }
}
