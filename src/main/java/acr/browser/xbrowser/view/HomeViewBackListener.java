package acr.browser.xbrowser.view;

final class HomeViewBackListener implements ScrollFinishListener {
    final HomeView homeView;

    private HomeViewBackListener(HomeView homeView) {
        this.homeView = homeView;
    }

    HomeViewBackListener(HomeView homeView, byte unused) {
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
