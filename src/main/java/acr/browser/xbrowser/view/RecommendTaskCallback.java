/*
 * Declares no methods; SaveRecommendTask holds a field of this type, which its constructor sets to
 * null.
 */
package acr.browser.xbrowser.view;

public interface RecommendTaskCallback {
}
