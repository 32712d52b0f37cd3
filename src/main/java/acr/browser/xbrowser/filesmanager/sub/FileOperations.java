/*
 * Event subscriber that can also delete paths and rename a path.
 */
package acr.browser.xbrowser.filesmanager.sub;

public interface FileOperations extends EventSubscriber {

	public abstract void delete(String... paths);

	public abstract void rename(String oldPath, String newPath);
}
