/*
 * Declares no methods; it serves only as a type.
 */
package acr.browser.xbrowser.filesmanager.sub;

public interface FilesMarker {
}
