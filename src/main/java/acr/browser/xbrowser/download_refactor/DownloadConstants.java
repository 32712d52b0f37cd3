/*
 * Empty final class that declares no constants and no members.
 */
package acr.browser.xbrowser.download_refactor;

public final class DownloadConstants {
}
