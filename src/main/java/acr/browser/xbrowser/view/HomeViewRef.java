/*
 * Keeps a final HomeView reference passed in at construction, nothing else.
 */
package acr.browser.xbrowser.view;

final class HomeViewRef {
    final HomeView homeView;

    HomeViewRef(HomeView homeView) {
        this.homeView = homeView;
    }
}
