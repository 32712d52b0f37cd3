/*
 * Holds a HomeView reference fixed at construction, and no other state.
 */
package acr.browser.xbrowser.view;

final class HomeViewLink {
    final HomeView homeView;

    HomeViewLink(HomeView homeView) {
        this.homeView = homeView;
    }
}
