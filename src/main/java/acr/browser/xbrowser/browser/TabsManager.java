package acr.browser.xbrowser.browser;

import acr.browser.xbrowser.view.ContentTab;

/**
 * The browser's tabs: the one shown is the current tab.
 */
public final class TabsManager {
    private ContentTab currentTab;

    public ContentTab getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(ContentTab tab) {
        currentTab = tab;
    }
}
