/*
 * Screen contract driven by the presenter: it toggles the empty state, shows loaded items, and
 * reflects finished renames and deletes.
 */
package acr.browser.xbrowser.filesmanager.sub;

import acr.browser.xbrowser.filesmanager.Attachable;

import java.util.List;

public interface FilesView extends Attachable {

	public abstract void hideEmpty();

	public abstract void onFileRenamed(String oldPath, String newPath);

	public abstract void onFilesDeleted(String... paths);

	public abstract void showEmpty();

	public abstract void showItems(List list);
}
