/*
 * Presenter contract: load statistics for a category and react to tile clicks.
 */
package acr.browser.xbrowser.filesmanager;

public interface FilesPresenter extends ResultBus {
    void loadCategory(String category);
    void onCategoryClicked(int resId);
}
