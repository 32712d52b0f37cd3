package acr.browser.xbrowser.filesmanager;

// Tag interface
public interface FilesMarker {
}
