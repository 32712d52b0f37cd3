/*
 * Declares an empty final class with no fields or methods.
 */
package acr.browser.xbrowser.download_refactor.notification;

public final class Placeholder {
}
