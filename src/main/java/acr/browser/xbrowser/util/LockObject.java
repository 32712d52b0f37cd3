/*
 * An empty class; MediaUtils synchronizes on one instance of it.
 */
package acr.browser.xbrowser.util;

final class LockObject{
}
