package acr.browser.xbrowser.presenter;

import acr.browser.xbrowser.browser.TabsManager;

/**
 * The browser's state shared by the screen and the tabs' clients: the tabs, and the state of the
 * page shown that the clients set when they find something on it to download.
 */
public final class BrowserPresenter {
    private final TabsManager tabs = new TabsManager();
    private int pageState;

    public TabsManager getTabs() {
        return tabs;
    }

    public void setPageState(int state) {
        pageState = state;
    }
}
