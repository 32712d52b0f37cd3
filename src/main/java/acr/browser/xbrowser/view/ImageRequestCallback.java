/*
 * Reports how an ImageRequest ended, with the exception passed on failure.
 */
package acr.browser.xbrowser.view;

public interface ImageRequestCallback {
    void onSuccess(ImageRequest imageRequest);

    void onFailure(ImageRequest imageRequest, Exception exception);
}
