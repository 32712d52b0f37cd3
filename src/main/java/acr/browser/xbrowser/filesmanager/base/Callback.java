package acr.browser.xbrowser.filesmanager.base;

/**
 * (Re)loads the file list.
 */
public interface Callback {
	public abstract void loadFiles();
}
